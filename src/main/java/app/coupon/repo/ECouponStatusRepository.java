/*
 * Holds a member id and fetches a member's e-coupon status list through the shared API client,
 * logging any request error through an ErrorLogConsumer.
 */
package app.coupon.repo;

import app.api.ApiResultTransformer;

import com.torlanix.data.model.ecoupon.ECouponStatusList;
import com.torlanix.data.model.ecoupon.ECouponStatusListBody;
import com.torlanix.retrofit.TorlaNixApiClient;

import io.reactivex.Flowable;

public final class ECouponStatusRepository {

    public final String memberId;
    public final ErrorLogConsumer errorConsumer = new ErrorLogConsumer();

    public ECouponStatusRepository(String memberId) {
        this.memberId = memberId;
    }

    /** The member the requests are made for, as the point exchange sends it (its "source"). */
    public final String getSource() {
        return memberId;
    }

    public final Flowable<ECouponStatusList> getStatusList(String shopSmId, long memberId, int ecouponStatus, String orderBy, int mercamCouponId) {
        // The request body takes the long memberId parameter, not the String field, and sends "0"
        // as a fixed third value.
        ECouponStatusListBody bodyRequest = new ECouponStatusListBody(shopSmId, memberId, "0", ecouponStatus, orderBy, mercamCouponId);
        // doOnError only logs, so the error still reaches the subscriber.
        return ApiResultTransformer.transform(TorlaNixApiClient.instance.eCouponService.getMemberECouponStatusList(bodyRequest)).doOnError(this.errorConsumer);
    }
}

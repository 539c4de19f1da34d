/*
 * Implements Api2Service with fixed results and no network access. The Flowable methods return
 * Flowable.empty(), which completes without emitting, so subscribers get neither an item nor an
 * error. The suspend methods return successful Responses at once.
 */
package app.stub

import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.data.model.php.PhpCouponTakeResponse
import com.torlanix.data.model.php.PhpCouponUseStatus
import com.torlanix.data.model.php.PhpInfomoduleList
import com.torlanix.retrofit.apiservice.Api2Service
import com.torlanix.data.model.newo2o.LocationDetailListRequest
import com.torlanix.data.model.newo2o.LocationDetailListResponse
import io.reactivex.Flowable
import retrofit2.Response

class EmptyApi2Service : Api2Service {
    override fun articleList(type: Int, page: Int, perPagePtr: Int): Flowable<PhpInfomoduleList> {
        return Flowable.empty()
    }

    override fun couponDetail(couponId: Long): Flowable<PhpCouponList> {
        return Flowable.empty()
    }

    override fun couponList(couponTypePtr: Int): Flowable<PhpCouponList> {
        return Flowable.empty()
    }

    override suspend fun getMyCoupon(page: Int): Response<PhpCouponList> {
        // The response is successful but its body is null, so callers reading body() get null.
        return Response.success(null)
    }

    override suspend fun getShopCouponDetail(couponId: Long): Response<PhpCouponList> {
        // Unlike getMyCoupon, the body here is a default-constructed PhpCouponList rather than
        // null.
        return Response.success(PhpCouponList())
    }

    override fun takeCoupon(
        couponId: Long,
        shopCode: Int
    ): Flowable<PhpCouponTakeResponse> {
        return Flowable.empty()
    }

    override suspend fun useShopCoupon(
        couponId: Long,
        latitude: Double?,
        longitude: Double?
    ): Response<PhpCouponUseStatus> {
        // The coordinates are ignored, and the body is a default-constructed PhpCouponUseStatus.
        return Response.success(PhpCouponUseStatus())
    }

    override fun getLocationDetailList(request: LocationDetailListRequest): Flowable<LocationDetailListResponse> {
        return Flowable.empty()
    }
}

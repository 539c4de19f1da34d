/*
 * Zips five loaded results into one DetailData for the presenter: the coupon detail, the member
 * status list, the maximum discount limit, the collect-enable flag and the ticket list. The
 * arguments arrive untyped and are cast in this fixed order, so the sources must be combined in
 * the same order.
 */
package app.coupon.detail;

import com.torlanix.data.model.ecoupon.ECouponDetail;
import com.torlanix.data.model.ecoupon.ECouponMemberECouponStatusList;
import com.torlanix.data.model.newo2o.RefundEValleLorPointEnabled;

import io.reactivex.functions.Function5;

import java.math.BigDecimal;
import java.util.List;

import kotlin.Pair;

public final class CouponDetailCombiner implements Function5 {

    public final ECouponDetailPresenter presenter;

    public CouponDetailCombiner(ECouponDetailPresenter eCouponDetailPresenter) {
        this.presenter = eCouponDetailPresenter;
    }

    @Override // io.reactivex.functions.Function5
    public final Object apply(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        ECouponDetail it = (ECouponDetail) obj;
        ECouponMemberECouponStatusList it2 = (ECouponMemberECouponStatusList) obj2;
        BigDecimal discountLimit = (BigDecimal) obj3;
        RefundEValleLorPointEnabled enable = (RefundEValleLorPointEnabled) obj4;
        List ticket = (List) obj5;
        // Throws NullPointerException when the presenter is null; the result is otherwise unused.
        this.presenter.getClass();
        // A null fourth result throws here, while a null flag inside it is stored as the
        // collectable value.
        Boolean enable2 = enable.getEnable();
        ECouponDetailPresenter.DetailData onRawData = new ECouponDetailPresenter.DetailData();
        // Store names and message start as empty placeholders that SetStateFunction and
        // SetFromFunction can later overwrite on this same object.
        onRawData.storeNamePair = new Pair<>(null, null);
        onRawData.eCouponDetail = it;
        onRawData.memberStatusList = it2;
        onRawData.maxDiscountLimit = discountLimit;
        onRawData.message = "";
        onRawData.collectable = enable2;
        onRawData.ticketList = ticket;
        return onRawData;
    }
}

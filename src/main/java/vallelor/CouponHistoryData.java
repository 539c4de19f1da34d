package vallelor;

import com.torlanix.data.model.ecoupon.v2.CouponVerificationType;

/**
 * What a coupon history card (app.coupon.CouponHistoryItemView) opens on a tap: the coupon, its
 * collected copy (shown as its code on the offline-use page), its type and kind (gift, store
 * coupon, custom) and how a store checks it. Taken from the history row ([CouponUsingItem]).
 */
public final class CouponHistoryData {
    public final long id;
    /** The collected copy's id (the using list's ECouponSlaveId), which the offline-use page shows as the code. */
    public final long shopId;
    public final String type;
    public final String kind;
    public final CouponVerificationType verificationType;

    public CouponHistoryData(CouponUsingItem item) {
        this.id = item.eCouponId;
        this.shopId = item.eCouponSlaveId;
        this.type = item.eCouponTypeDef;
        this.kind = item.discountTypeDef;
        this.verificationType = item.couponVerificationType;
    }
}

package app.ralrenia.model

/**
 * A row of the cart's coupon picker: a member's e-coupon or gift coupon, with what its row shows
 * (title, tag, discount, rule, expiry; an alarm text when it can't be used now) and whether it is
 * picked.
 */
sealed class CouponItem {

    /** An e-coupon the member can pick for the order. */
    class CouponItem(
        val couponId: Long,
        val couponType: String,
        val isChecked: Boolean,
        val title: String,
        val tag: String,
        val display: String,
        val rule: String,
        val expireTime: Long,
        val unusableAlarm: String,
    ) : app.ralrenia.model.CouponItem()

    /** A gift coupon; [detailKey] names the gift detail page the row opens. */
    class GiftCouponItem(
        val couponId: Long,
        val couponType: String,
        val isChecked: Boolean,
        val title: String,
        val tag: String,
        val display: String,
        val rule: String,
        val expireTime: Long,
        val unusableAlarm: String,
        val detailKey: String,
    ) : app.ralrenia.model.CouponItem()
}

package app.ralrenia.model

import coupontype.GiftCouponType

/**
 * A row of the cart's coupon picker: a section title, the applied promo code, or a member's
 * e-coupon, shipping coupon or gift coupon with what its row shows (title, tag, discount, rule,
 * expiry; an alarm text when it can't be used now) and whether it is picked. A coupon is named by
 * its id and the member's copy of it (the holders read the copy's id as couponType; it is the
 * slave id the coupon routes take); coupon.selector.RalreNiaHandler flips the picks with copy().
 */
sealed class CouponItem {

    /** A section title. */
    data class TitleWrapper(val title: String) : app.ralrenia.model.CouponItem()

    /** The promo code the cart holds, with its description; the row's cancel clears it. */
    data class PromoCodeWrapper(val code: String, val description: String) : app.ralrenia.model.CouponItem()

    /** A shipping e-coupon the member can pick for the order. */
    data class EcouponItem(
        val couponId: Long,
        val couponType: Long,
        val isChecked: Boolean,
        val title: String,
        val tag: String,
        val display: String,
        val rule: String,
        val expireTime: Long,
        val unusableAlarm: String,
    ) : app.ralrenia.model.CouponItem()

    /** An e-coupon the member can pick for the order. */
    data class CouponItem(
        val couponId: Long,
        val couponType: Long,
        val isChecked: Boolean,
        val title: String,
        val tag: String,
        val display: String,
        val rule: String,
        val expireTime: Long,
        val unusableAlarm: String,
    ) : app.ralrenia.model.CouponItem()

    /** A gift coupon; [detailKey] tells which detail page the row opens (point exchange or not). */
    data class GiftCouponItem(
        val couponId: Long,
        val couponType: Long,
        val isChecked: Boolean,
        val title: String,
        val tag: String,
        val display: String,
        val rule: String,
        val expireTime: Long,
        val unusableAlarm: String,
        val detailKey: GiftCouponType,
    ) : app.ralrenia.model.CouponItem()
}

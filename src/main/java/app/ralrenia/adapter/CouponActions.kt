package app.ralrenia.adapter

import coupontype.GiftCouponType

/** What the cart's coupon picker rows report. */
interface CouponActions {

    /**
     * The picker's listener (coupon.selector.RalreNiaHandler): a coupon, shipping coupon or gift
     * coupon ticked, its detail asked for, or the promo code cancelled. A coupon is named by its
     * id and the member's copy of it.
     */
    interface CouponListener {
        fun onCouponSelected(couponId: Long, couponType: Long)

        fun onCouponDetailClick(couponId: Long, couponType: Long)

        fun onGiftCouponCheck(couponId: Long, couponType: Long)

        fun onGiftCouponDetailClick(couponId: Long, couponType: Long, detailKey: GiftCouponType)

        fun onShippingCouponCheck(couponId: Long, couponType: Long)

        fun onShippingCouponDetailClick(couponId: Long, couponType: Long)

        fun onPromoCodeCancel()
    }
}

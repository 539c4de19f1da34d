package app.ralrenia.adapter

/** What the cart's coupon picker rows report. */
interface CouponActions {

    /** The picker's listener: a coupon picked, a gift coupon ticked, or a coupon's detail asked for. */
    interface CouponListener {
        fun onCouponSelected(couponId: Long, couponType: String)

        fun onCouponDetailClick(couponId: Long, couponType: String)

        fun onGiftCouponCheck(couponId: Long, couponType: String)

        fun onGiftCouponDetailClick(couponId: Long, couponType: String, detailKey: String)
    }
}

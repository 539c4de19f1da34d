package state

import com.torlanix.data.model.ecoupon.v2.CouponType

/** The outcome of collecting a coupon in the coupon centre, shown by the coupon list page. */
sealed class CouponStatus {
    /** Not collected: the server's [message]. */
    class Message(val message: String) : CouponStatus()

    /** Collected: the coupon's type, its use start time ([detail], for gift coupons) and the server's message. */
    class Success(val couponType: CouponType, val detail: Long?, val message: String) : CouponStatus()
}

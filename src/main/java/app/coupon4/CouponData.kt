package app.coupon4

import com.torlanix.data.model.ecoupon.ECouponDetail
import coupon.CouponCheckData

/** The startup coupon dialog CouponDialogPresenter chose (one at most per start). */
sealed class CouponData {

    /** An e-coupon the shop promotes that this device has not been shown yet. */
    data class Ecoupon(val coupon: ECouponDetail?) : CouponData()

    /** The shop's first-download e-coupons: the first one, and how many there are. */
    data class FirstDownloadEcoupon(val coupon: ECouponDetail?, val couponQuantity: Int) : CouponData()

    /** The shop's first-download coupon. */
    internal data class Coupon(val coupon: CouponCheckData?) : CouponData()

    /** A first-download member present, given once the shopper signs in. */
    object MemberPresent : CouponData()
}

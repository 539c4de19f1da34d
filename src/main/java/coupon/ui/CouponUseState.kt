package coupon.ui

import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.data.model.ecoupon.v2.CouponVerificationType

/** The my-coupons page's use action for one coupon (CouponMainPresenter sets it, the view model acts on it). */
sealed class CouponUseState {
    /** Nothing to do. */
    object Idle : CouponUseState()

    /** Use the member's copy [couponCode] of coupon [couponId] in a store, checked as [verificationType]. */
    class OfflineUse(
        val couponId: Long,
        val couponCode: Long,
        val couponType: CouponType,
        val customId: Long?,
        val verificationType: CouponVerificationType,
    ) : CouponUseState()

    /** Use it through its outer link (the coupon's offline-use URL). */
    class OuterLink(val couponId: Long, val couponCode: Long) : CouponUseState()
}

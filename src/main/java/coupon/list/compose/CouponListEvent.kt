/*
 * Closed set of one-shot events that the coupon list page turns into dialogs or navigation.
 */
package coupon.list.compose

import com.torlanix.data.model.ecoupon.v2.CouponType
import state.CouponStatus

sealed interface CouponListEvent {
    class StoreChoose(
        val couponId: Long,
        val couponType: CouponType,
    ) : CouponListEvent

    class LoginRequired(
        val couponId: Long,
    ) : CouponListEvent

    class OpenCoupon(
        val couponId: Long,
        val storeId: Long,
        val couponType: CouponType,
        val showDialog: Boolean,
    ) : CouponListEvent

    class ShowErrors(
        val errors: List<Throwable>,
    ) : CouponListEvent

    class StatusMessage(
        val status: CouponStatus,
    ) : CouponListEvent

    object GuestLogin : CouponListEvent

    /**
     * Reset means no pending event: the page does nothing for it and stores it after handling any
     * other event.
     */
    object Reset : CouponListEvent
}

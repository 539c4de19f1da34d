/*
 * One-shot events for the coupon presenter; after handling any event the presenter writes Idle
 * back, so Idle means nothing is pending.
 */
package coupon.keyin

sealed interface CouponDetailEvent {
    object Idle : CouponDetailEvent
    class CodeInputRequired(val code: String) : CouponDetailEvent
    class ShowMessage(val message: String) : CouponDetailEvent
    object Loading : CouponDetailEvent
    object CollectSuccess : CouponDetailEvent
    class NavigateToCouponList(
        val message: String,
        val shopId: Long,
        val couponId: Long,
        val sellerId: Long?
    ) : CouponDetailEvent
}

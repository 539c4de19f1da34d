package ui.coupon.model

import couponaction.CouponCallback

/** What a coupon ticket's action asks for, which picks its deadline text (CouponTicketStub's formatCountdownText). */
enum class CouponActionType { Use, Take, Exchange }

/** How a ticket button is drawn: the primary button, the secondary one, or a primary one disabled. */
enum class CouponButtonStyle { Primary, Secondary, Disable }

/** One button of a coupon ticket: its style, its text and the action its tap reports. */
data class CouponButton(
    val style: CouponButtonStyle,
    val text: String,
    val callback: CouponCallback,
)

/** The time a ticket counts down to ([timestamp], in milliseconds) and the action it is the deadline of. */
data class CouponTimeRange(
    val timestamp: Long?,
    val label: CouponActionType?,
)

/**
 * One coupon ticket as CouponTicketStub draws it: its deadline, whether it has expired, its buttons,
 * and its period (start and end, in milliseconds), which a button's tap reports with its action.
 */
data class CouponTicketModel(
    val timeRange: CouponTimeRange,
    val isExpired: Boolean,
    val buttons: List<CouponButton?>,
    val startTime: Long,
    val endTime: Long,
)

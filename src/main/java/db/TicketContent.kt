package db

/** A my-coupons ticket's button: its text and how it is drawn (the ticket's status). */
typealias ButtonInfo = CouponTicketStatus

/** How a my-coupons ticket's button is drawn (the ticket's tone). */
typealias ButtonStyle = CouponTicketTone

/** A my-coupons ticket's state: Disable greys it out (a coupon not yet in its use period). */
enum class TicketState { Normal, Disable }

/** What a ticket's date is: the end of the coupon's use period. */
enum class TicketDateType { Use }

/** A ticket's date ([time] in milliseconds; null: none) and what it is. */
data class TicketDate(val time: Long?, val type: TicketDateType)

/**
 * What a my-coupons ticket shows (app.coupon2.CouponListPresenter): its state, title, the coupon's
 * display (its value), where it can be used, the condition, the use period, the description, the
 * date the ticket counts down to, the coupon's code, a footnote and an expiry label.
 */
data class TicketContent(
    val state: TicketState,
    val title: String,
    val displayType: String,
    val useRange: String,
    val subtitle: String,
    val subtitle2: String,
    val descriptions: String,
    val date: TicketDate?,
    val code: String?,
    val footNote: String,
    val expirationLabel: String?,
) {
    /** The ticket's texts as the coupon ticket view shows them; the description and code have no place on it. */
    fun toTicketInfo(): CouponTicketInfo = CouponTicketInfo(
        displayType,
        title,
        null,
        useRange,
        "",
        subtitle2,
        subtitle,
        if (state == TicketState.Disable) CouponTicketCorner.Disabled else CouponTicketCorner.Normal,
        expirationLabel,
        footNote,
        date?.time,
    )
}

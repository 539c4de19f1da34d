package db

/** How a ticket's button is drawn; Gone: the ticket has no button. */
enum class CouponTicketTone { Solid, Hollow, SolidDisable, Gone }

/** A ticket's corner: Disabled greys out a coupon the member can no longer collect or use. */
enum class CouponTicketCorner { Normal, Disabled }

/** The ticket's button: its text and tone. */
data class CouponTicketStatus(val text: String, val tone: CouponTicketTone)

/**
 * What a coupon ticket shows: its value, title and picture, where it can be used, a status label
 * above, the body (use period) with its condition, the corner style, a tag, a footer line and the
 * time a countdown runs to (null: none).
 */
data class CouponTicketInfo(
    val value: String,
    val title: String,
    val imageUrl: String?,
    val useRange: String,
    val topLabel: String,
    val body: String,
    val bodyValue: String,
    val corner: CouponTicketCorner,
    val tag: String?,
    val footer: String,
    val countdownEnd: Long?,
) {
    /**
     * A points-exchange ticket: its value, title, condition (shown as the body's value), where it
     * is used, description (the footer), picture and use period (the body). The rules, ids and the
     * detail link's text have no place on the ticket.
     */
    constructor(
        discount: String,
        title: String,
        subtitle: String,
        couponRange: String,
        description: String,
        imageUrl: String?,
        terms: String,
        validity: String,
        couponId: Long,
        couponCode: String?,
        itemDetail: String,
    ) : this(discount, title, imageUrl, couponRange, "", validity, subtitle, CouponTicketCorner.Normal, null, description, null)
}

/** One coupon ticket: what it shows and its button. */
data class CouponTicket(val info: CouponTicketInfo, val status: CouponTicketStatus) {
    /** A my-coupons ticket (app.coupon2.CouponListPresenter): its content and its button. */
    constructor(content: TicketContent, buttonInfo: ButtonInfo) : this(content.toTicketInfo(), buttonInfo)
}

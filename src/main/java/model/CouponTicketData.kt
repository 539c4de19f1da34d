package model

/**
 * What a coupon ticket's upper part (ui.coupon.ticket.CouponTicket) shows: its picture (no picture
 * when blank), its title, its tags and up to four lines of text (a blank line is left out).
 */
data class CouponTicketData(
    val imageUrl: String,
    val title: String?,
    val tags: List<String>,
    val line1: String?,
    val line2: String?,
    val line3: String?,
    val line4: String?,
)

package couponticket

import android.content.Context
import db.CouponTicketCorner
import db.CouponTicketFactory
import vallelor.Coupon2

/** How the ticket's transfer tag is drawn; Gone: no tag. */
enum class TagStyle { Hollow, Gone }

/** The tag a transferable coupon's ticket carries. */
data class TransferTag(val text: String, val style: TagStyle)

/**
 * What the coupon product page's ticket shows: the use period, title, corner style (a coupon no
 * longer of use greyed out), where it is used, description, code, why it can't be used any more,
 * its value, id, terms and the detail button's text.
 */
data class CouponTicketData(
    val validity: String,
    val title: String,
    val status: CouponTicketCorner,
    val useRangeWording: String,
    val description: String,
    val code: String?,
    val expireText: String,
    val priceInfo: String,
    val couponId: String?,
    val notice: String,
    val detailText: String
)

/** The coupon product page's ticket: its texts and its transfer tag. */
data class CouponTicket(val ticketData: CouponTicketData, val transferTag: TransferTag)

/** The coupon product page's ticket texts, from the coupon (as the coupon ticket's factory works them out). */
class CouponTicketMapper(context: Context) {
    private val factory = CouponTicketFactory(context)

    fun title(coupon: Coupon2): String = factory.getTitleText(coupon)

    fun description(coupon: Coupon2): String = coupon.description.orEmpty()

    /** Why the coupon can't be collected or used any more; "" while it can. */
    fun expireText(coupon: Coupon2): String = factory.getTopLabel(coupon)

    /** The coupon's terms, one a line. */
    fun notice(coupon: Coupon2): String = coupon.useRules.joinToString("\n")

    companion object {
        fun validity(coupon: Coupon2): String = CouponTicketFactory.getBodyText(coupon)

        fun statusInfo(coupon: Coupon2): CouponTicketCorner = CouponTicketFactory.getCornerStyle(coupon)

        fun code(coupon: Coupon2): String? = coupon.exchangeCode

        fun priceInfo(coupon: Coupon2): String = CouponTicketFactory.getValueInfo(coupon)
    }
}

package db

import android.content.Context
import vallelor.Coupon2

/**
 * The texts of a points-exchange ticket, from the coupon (as the coupon ticket's factory works them
 * out): its value, title, condition, description, picture, rules, use period and code.
 */
class CouponTicketMapper(val context: Context) {
    private val factory = CouponTicketFactory(context)

    fun discount(coupon: Coupon2): String = CouponTicketFactory.getValueInfo(coupon)

    fun title(coupon: Coupon2): String = factory.getTitleText(coupon)

    /** The least the order must come to, when the coupon has one; else "". */
    fun condition(coupon: Coupon2): String = factory.getBodyValue(coupon)

    fun subtitle(coupon: Coupon2): String = coupon.description.orEmpty()

    fun imageUrl(coupon: Coupon2): String? = CouponTicketFactory.getImageInfo(coupon)

    fun terms(coupon: Coupon2): String = coupon.useRules.joinToString("\n")

    fun validity(coupon: Coupon2): String = CouponTicketFactory.getBodyText(coupon)

    fun code(coupon: Coupon2): String? = coupon.exchangeCode

    /** The my-coupons ticket's title (app.coupon2.CouponListPresenter). */
    fun getTitle(coupon: Coupon2): String = factory.getTitleText(coupon)

    /** The my-coupons ticket's subtitle: the least the order must come to, when the coupon has one. */
    fun getSubtitle(coupon: Coupon2): String = factory.getBodyValue(coupon)

    fun getDescription(coupon: Coupon2): String = coupon.description.orEmpty()

    /** The my-coupons ticket's footnote: the points the coupon cost, for one bought with points. */
    fun getFootnote(coupon: Coupon2): String = factory.getFooterText(coupon)

    companion object {
        /** The member may use the coupon now: its use period has begun. */
        @JvmStatic
        fun isUsable(coupon: Coupon2): Boolean = coupon.status != Coupon2.CouponStatus.BEFORE_USE_TIME

        /** What the ticket shows as the coupon's value: the server's ticket text, else its amount or percent off. */
        @JvmStatic
        fun getDisplayType(coupon: Coupon2): String = coupon.ticketTag ?: CouponTicketFactory.getValueInfo(coupon)

        /** The coupon's use period, as the ticket shows it. */
        @JvmStatic
        fun getExpireText(coupon: Coupon2): String = CouponTicketFactory.getBodyText(coupon)
    }
}

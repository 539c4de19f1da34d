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
}

package badge

/**
 * A marker drawn on a view: a count, a short text such as "N", or a dot (bar icons' cart,
 * favourite, member and coupon badges).
 */
interface Badge {
    /** Shows the text on the badge; null or empty hides it. */
    fun setText(text: String?)
}

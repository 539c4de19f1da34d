package app.cart.coupon

/** One row of the cart's coupon summary: the kind, its label and the discount text. */
data class CouponUsage(
    val type: CouponUsageType,
    val value: String,
    val discount: String,
)

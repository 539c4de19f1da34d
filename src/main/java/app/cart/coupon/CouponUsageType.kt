package app.cart.coupon

/** Which discount a coupon summary row of the cart stands for. */
enum class CouponUsageType {
    PromoCode,
    ShippingCoupon,
    ECoupon,
}

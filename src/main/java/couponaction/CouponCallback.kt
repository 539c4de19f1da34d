package couponaction

/**
 * The action a coupon ticket's button asks for: take (collect) the coupon, use it online, or use it
 * offline (in a store).
 */
enum class CouponCallback {
    Take,
    Use,
    UseOffline,
}

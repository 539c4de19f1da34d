package app.presenter

/**
 * The coupon centre's pages as its legacy route names their tabs (coupon.route.CouponRouter): the
 * coupon list is "list". Opened with a coupon type name, e.g. (CouponList.stopByScheme, "Coupon")
 * for the store coupons.
 */
enum class PageType(val stopByScheme: String) {
    CouponList("list"),
}

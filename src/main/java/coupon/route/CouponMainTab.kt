/*
 * Coupon center tabs, each tied to a page number from 0 to 2.
 */
package coupon.route

enum class CouponMainTab(val page: Int) {
    CouponList(0),
    CollectedCouponList(1),
    CouponHistory(2),
}

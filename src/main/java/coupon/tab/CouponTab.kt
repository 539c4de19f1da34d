package coupon.tab

/** The coupon centre's tabs (all coupons, my coupons, history), as its main screen names them. */
typealias CouponTab = coupon.route.CouponMainTab

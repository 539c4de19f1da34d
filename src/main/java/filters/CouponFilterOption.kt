package filters

/** One chip of the coupon centre's filter: app.coupon6.CouponFilterOption. */
typealias CouponFilterOption = app.coupon6.CouponFilterOption

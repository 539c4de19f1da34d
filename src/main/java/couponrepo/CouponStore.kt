package couponrepo

/** The coupon module's store (first-download flags and shared coupons): app.coupon4.ECouponStore under the name the coupon list imports. */
typealias CouponStore = app.coupon4.ECouponStore

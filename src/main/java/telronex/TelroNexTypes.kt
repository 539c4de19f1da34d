package telronex

/** The coupon centre filter's pieces under the package the collected-coupons tab imports them from (app.coupon6). */
typealias TelroNexParams = app.coupon6.TelroNexParams
typealias TelroNexOption = app.coupon6.CouponFilterOption
typealias TelroNexListener = app.coupon6.TelroNexListener

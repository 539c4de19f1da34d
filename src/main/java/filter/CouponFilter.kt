package filter

/** The coupon centre's selected filter: app.coupon6.TelroNexParams. */
typealias CouponFilterParams = app.coupon6.TelroNexParams

/** One chip of the coupon centre's filter: app.coupon6.CouponFilterOption. */
typealias CouponFilterOption = app.coupon6.CouponFilterOption

/** What opens the coupon centre's filter sheet: the uiv2 filter's TelroNexLauncher. */
typealias CouponFilterLauncher = com.torlanix.module.coupon.uiv2.main.filter.data.TelroNexLauncher

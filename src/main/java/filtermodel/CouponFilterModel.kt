package filtermodel

/** The coupon centre filter's pieces under the package its sheet imports them from (app.coupon6). */
typealias CouponFilterOption = app.coupon6.CouponFilterOption
typealias CouponFilterParams = app.coupon6.TelroNexParams
typealias FilterLaunchAction = app.coupon6.FilterLaunchAction
typealias OptionGroup = app.coupon6.OptionGroup

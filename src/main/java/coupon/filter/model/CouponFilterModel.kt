package coupon.filter.model

/** The coupon centre filter's pieces under the package its sheet content imports them from (app.coupon6). */
typealias CouponFilterOption = app.coupon6.CouponFilterOption
typealias OptionGroup = app.coupon6.OptionGroup

package coupon.filter.viewmodel

/** The coupon centre's filter view model (telronex.TelroNexViewModel). */
typealias CouponFilterViewModel = telronex.TelroNexViewModel

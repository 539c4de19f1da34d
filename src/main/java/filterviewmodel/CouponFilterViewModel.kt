package filterviewmodel

/** The coupon centre's filter view model (telronex.TelroNexViewModel). */
typealias CouponFilterViewModel = telronex.TelroNexViewModel

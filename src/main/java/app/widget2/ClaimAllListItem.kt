package app.widget2

/** The coupon list adapter's claim-all row (view type 9): the presenter's count header [CouponCountItem]. */
typealias ClaimAllListItem = CouponCountItem

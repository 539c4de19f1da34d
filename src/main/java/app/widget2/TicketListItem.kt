package app.widget2

/** The coupon list adapter's ticket row (view type 19): the presenter's coupon row [CouponItem]. */
typealias TicketListItem = CouponItem

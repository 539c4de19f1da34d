package routeprovider

/** A screen's route-table declaration, as the coupon and brand route specs name it. */
typealias RouteProvider = routeproviders.RouteProvider

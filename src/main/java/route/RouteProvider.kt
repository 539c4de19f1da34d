package route

/** A screen's route-table declaration, as the member and product route specs name it. */
typealias RouteProvider = routeproviders.RouteProvider

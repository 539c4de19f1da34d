package app.routing.provider

/** A screen's route-table declaration, as the route infos of this package name it. */
typealias RouteProvider = routeproviders.RouteProvider

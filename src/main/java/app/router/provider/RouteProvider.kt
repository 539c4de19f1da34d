package app.router.provider

/** A screen's route-table declaration (key, arguments class, interceptors), as this package's route specs name it. */
typealias RouteProvider = routeproviders.RouteProvider

package app.routes

/** The login routes ([app.intent.RouteFactory.loginMainRouteWith] and its neighbours), named from this package. */
typealias LoginRoutes = app.intent.RouteFactory

package app.router

/** The route builders (app.intent.RouteFactory), under the package that holds their extension functions, as most screens import them. */
typealias RouteFactory = app.intent.RouteFactory

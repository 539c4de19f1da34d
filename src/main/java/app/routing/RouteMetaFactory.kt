package app.routing

/** The route builders (external links, activities) under the name the cart's pay interceptors use. */
typealias RouteMetaFactory = app.intent.RouteFactory

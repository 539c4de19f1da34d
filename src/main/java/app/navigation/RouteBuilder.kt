package app.navigation

/** The navigator NyRouterEngine builds for a route's type. */
typealias RouteBuilder = app.router.RouteNavigator

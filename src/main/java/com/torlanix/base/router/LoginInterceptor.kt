package com.torlanix.base.router

import app.helper.FeatureFlags
import app.intent.RouteFactory
import app.routing.RouteLoader
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.airport.RouteInterceptor

/**
 * Put on a route that needs a signed-in shopper: a guest is sent to the login page instead,
 * which opens the route once the login went through.
 */
class LoginInterceptor : RouteInterceptor() {

    override fun intercept(route: RouteMeta, guard: (RouteMeta) -> Boolean): Boolean =
        guard(route) && !FeatureFlags.isLoggedIn()

    override fun onInvoke(route: RouteMeta, next: RouteLoader) {
        RouteFactory.loginMainRouteWith(routeMeta = route).navigate(route.context, null)
    }
}

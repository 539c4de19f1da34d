package com.torlanix.base.router

import app.helper.FeatureFlags
import app.routing.RouteLoader
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.airport.RouteInterceptor

/**
 * Put on a login route for one navigation: when the shopper is already signed in the login page
 * is not needed, so the navigation's configured action (e.g. opening the link's page) runs
 * instead; a guest goes on to the login page.
 */
class LoginStatusCheckInterceptor : RouteInterceptor() {

    override fun intercept(route: RouteMeta, guard: (RouteMeta) -> Boolean): Boolean =
        guard(route) && FeatureFlags.isLoggedIn()

    override fun onInvoke(route: RouteMeta, next: RouteLoader) {
        val action = routeConfig?.onAction ?: return next.load(route)
        action(routeMeta ?: route)
    }
}

/*
 * Registers the login routing resource and its interceptors, adding URL-based providers to the
 * list before the notification-message provider.
 */
package com.torlanix.module.login.router

import app.login3.RoutingResourceIds
import app.router4.RouteProvider
import app.routing.RouteModule

class LoginRouteGroup : RouteModule() {

    override fun getXmlResId(): Int? {
        return RoutingResourceIds.routing_login
    }

    override fun getInterceptors(): List<RouteProvider<*>> {
        return mutableListOf<RouteProvider<*>>().apply {
            addAll(LoginUrlDeterminers.urlDeterminers)
            addAll(LoginDeterminers.determiners)
        }
    }
}

package com.torlanix.module.login.router

import app.navigation.AppNavigator
import com.torlanix.nineyirouter.RouteMeta
import app.router3.RouteInterceptorEntry
import app.navigation.NavigatorHolder

internal class LoginRedirectAction(
    private val routePath: String?,
    entry: RouteInterceptorEntry,
) : (RouteMeta) -> Unit {

    override fun invoke(routeMeta: RouteMeta) {
        with(routeMeta.context ?: return) {
            // Falls back to the web page when no in-app route handles the path
            NavigatorHolder.navigator?.classifyUrl(routePath)?.navigate(this)
                ?: AppNavigator.openWebPage(this, routePath ?: return, false)
        }
    }
}

/*
 * Configures an interceptor entry so its action redirects to routePath through
 * LoginRedirectAction.
 */
package com.torlanix.module.login.router

import app.router3.RouteInterceptorEntry

internal class LoginInterceptorConfig(
    private val routePath: String?,
) : (RouteInterceptorEntry) -> Unit {

    override fun invoke(entry: RouteInterceptorEntry) {
        entry.config.onAction = LoginRedirectAction(routePath, entry)
    }
}

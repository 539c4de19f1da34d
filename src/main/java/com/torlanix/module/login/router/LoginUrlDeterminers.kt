/*
 * Lists the URL-based login providers; LoginRouteGroup adds them before the notification-message
 * ones.
 */
package com.torlanix.module.login.router

import app.router4.RouteProvider

internal object LoginUrlDeterminers {

    val urlDeterminers: List<RouteProvider<*>> = listOf(
        ThirdPartyAuthUrlDeterminer,
        LoginUrlDeterminer,
        LoginRtDeterminer,
    )
}

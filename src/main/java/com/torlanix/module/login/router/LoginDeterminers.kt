/*
 * Collects the notification-message login providers that LoginRouteGroup registers.
 */
package com.torlanix.module.login.router

internal object LoginDeterminers {

    val determiners: List<LoginDeterminer> = listOf(
        LoginDeterminer,
    )
}

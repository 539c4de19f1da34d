package com.torlanix.nineyirouter

import app.router.chain.InterceptorChain
import app.routing.RouteLoader
import com.torlanix.nineyirouter.airport.RouteInterceptor
import router.RouterLogger

/** Appends to the chain's global interceptor keys (class names registered at start). */
internal fun InterceptorChain.updateKeys(update: (MutableList<String>) -> Unit) = update(interceptors)

/** The interceptor registered or created for a class name. */
internal fun InterceptorChain.Companion.getInterceptor(key: String): RouteInterceptor = getOrCreateInterceptor(key)

internal fun InterceptorChain.proceed(
    index: Int,
    route: RouteMeta,
    interceptors: List<RouteInterceptor>,
    callback: RouteLoader,
) = proceedAt(index, route, interceptors, callback)

fun RouterLogger.error(message: String) = onExit(message)

fun RouterLogger.resetAndExit(message: String) {
    onReset()
    onExit(message)
}

package com.torlanix.nineyirouter

import android.content.Context
import app.routing.CheckoutRepository
import app.routing.RouteCallbackInvoker
import app.routing.RouteLoader
import app.routing2.RouteType

/**
 * Final step after the interceptors: checks arguments and starts the builder for the route type.
 */
class NavigationCallback(
    private val context: Context,
    private val engine: NyRouterEngine,
    private val route: RouteMeta,
    private val callback: CheckoutRepository?,
) : RouteLoader {

    @Throws(ClassNotFoundException::class, IllegalAccessException::class, InstantiationException::class)
    override fun load(route: RouteMeta) {
        // Every non-optional argument must have a non-null extra, otherwise this throws before any
        // navigation starts.
        route.supportArguments.forEach { arg ->
            if (!arg.isOptional) {
                requireNotNull(route.extras[arg.name] ?: route.info.bundle[arg.name]) { "${arg.name} is required" }
            }
        }
        // Other route types are ignored, and a null builder also ends navigation silently.
        when (route.type) {
            RouteType.ACTIVITY,
            RouteType.FRAGMENT,
            RouteType.DESTINATION,
            -> engine.createRouteBuilder(route)?.navigate(
                route,
                this.context,
                RouteCallbackInvoker(
                    callback,
                ),
            )
            else -> {
            }
        }
    }

    fun onNavigationError(exception: Exception) {
        // The interrupt is reported before logging; the callback may be null, in which case only
        // the log entry remains.
        callback?.onInterrupt(route)
        NyRouterEngine.logger.error("Navigation failed, termination by interceptor : ${exception.message}")
    }
}

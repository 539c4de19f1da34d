package com.torlanix.nineyirouter.airport

import app.router3.RouteInterceptorConfig
import app.routing.RouteLoader
import com.torlanix.nineyirouter.RouteMeta

/**
 * A step run before a route is carried out. [intercept] decides whether this interceptor takes
 * the route; if it does, [onInvoke] runs and calls next.load(route) to let navigation go on (or
 * doesn't, to stop it).
 */
abstract class RouteInterceptor {
    /** This navigation's config for the interceptor; set by InterceptorChain before [intercept]. */
    var routeConfig: RouteInterceptorConfig? = null

    /** The route as transformed by the config, set when the interceptor takes the route. */
    var routeMeta: RouteMeta? = null

    /** [guard] is the config's filter: false means the interceptor must let the route pass. */
    abstract fun intercept(route: RouteMeta, guard: (RouteMeta) -> Boolean): Boolean

    abstract fun onInvoke(route: RouteMeta, next: RouteLoader)
}

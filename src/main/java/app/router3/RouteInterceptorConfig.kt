package app.router3

import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.airport.RouteInterceptor
import kotlin.reflect.KClass

/**
 * Hooks configured for the [RouteInterceptor] identified by [interceptorKey].
 *
 * All hooks are optional and start out unset.
 */
class RouteInterceptorConfig internal constructor(
    internal val interceptorKey: KClass<out RouteInterceptor>,
) {
    /** Side effect for the route's [RouteMeta]. */
    var onAction: ((RouteMeta) -> Unit)? = null

    /** Maps the route's [RouteMeta] to a replacement. */
    var transformMeta: ((RouteMeta) -> RouteMeta)? = null

    /** Condition checked against the route's [RouteMeta]. */
    var guard: ((RouteMeta) -> Boolean)? = null
}

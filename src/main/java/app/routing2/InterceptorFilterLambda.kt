/*
 * A predicate that ignores its argument and asks the interceptor's route guard about the stored
 * meta; it returns true when there is no config or guard.
 */
package app.routing2

import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.airport.RouteInterceptor

class InterceptorFilterLambda(
    private val interceptor: RouteInterceptor,
    private val meta: RouteMeta,
) : (RouteMeta) -> Boolean {

    override fun invoke(routeMeta: RouteMeta): Boolean {
        return interceptor.routeConfig?.guard?.invoke(meta) ?: true
    }
}

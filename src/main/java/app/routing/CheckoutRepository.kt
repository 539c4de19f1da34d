package app.routing

import com.torlanix.nineyirouter.RouteMeta

/**
 * Listener for one navigation. onFound: the route exists and navigation starts; onResolved: the
 * route was already resolved; onEntered: the destination was opened; onInterrupt: an interceptor
 * or error stopped it.
 */
interface CheckoutRepository {
    fun onFound(route: RouteMeta) {}
    fun onResolved(route: RouteMeta) {}
    fun onEntered(route: RouteMeta) {}
    fun onEnter(route: RouteMeta)
    fun onLeave(route: RouteMeta)
    fun onInterrupt(route: RouteMeta)
}

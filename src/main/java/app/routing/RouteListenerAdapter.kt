package app.routing

import com.torlanix.nineyirouter.RouteMeta

/**
 * Simplify [CheckoutRepository] implementation.
 * You can use this adapter if you only need [onEntered] callback.
 */
open class RouteListenerAdapter: CheckoutRepository {

    /**
     * The other callbacks are final no-ops, so subclasses can only act on entry.
     */
    final override fun onEnter(route: RouteMeta) {
        //no-op
    }

    final override fun onLeave(route: RouteMeta) {
        //no-op
    }

    final override fun onInterrupt(route: RouteMeta) {
        //no-op
    }
}

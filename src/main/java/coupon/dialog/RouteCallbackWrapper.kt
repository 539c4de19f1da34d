/*
 * Forwards route-entered events to an optional callback. A null callback makes entering the route
 * do nothing.
 */
package coupon.dialog

import app.routing.RouteListenerAdapter
import com.torlanix.nineyirouter.RouteMeta

class RouteCallbackWrapper(
    private val callback: ((RouteMeta) -> Unit)?
) : RouteListenerAdapter() {

    override fun onEntered(route: RouteMeta) {
        callback?.invoke(route)
    }
}

/*
 * Forwards a route to the listener's onEntered, and does nothing when the listener is null.
 */
package app.routing

import com.torlanix.nineyirouter.RouteMeta

internal class RouteCallbackInvoker(private val listener: CheckoutRepository?): (RouteMeta) -> Unit {

  override fun invoke(meta: RouteMeta) {
    listener?.onEntered(meta)
  }
}

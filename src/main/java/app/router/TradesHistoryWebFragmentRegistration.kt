/*
 * Invoked with a destination, binds TradesHistoryWebFragment's class name to
 * TradesHistoryWebFragmentRouteSpec as that fragment's entry.
 */
package app.router

import com.torlanix.web.TradesHistoryWebFragment
import routing.RouteDestination

/**
 * TradesHistoryWebFragment Registration
 */
internal object TradesHistoryWebFragmentRegistration : (RouteDestination) -> Unit {
  override fun invoke(destination: RouteDestination) {
    destination.bindEntry(TradesHistoryWebFragment::class.java.name, TradesHistoryWebFragmentRouteSpec)
  }
}

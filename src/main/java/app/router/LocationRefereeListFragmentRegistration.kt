/*
 * When invoked with a destination, binds LocationRefereeListFragment's Java class name to
 * LocationRefereeListFragmentRouteSpec as that fragment's entry.
 */
package app.router

import com.torlanix.settings.referee.LocationRefereeListFragment
import routing.RouteDestination

/**
 * LocationRefereeListFragment Registration
 */
internal object LocationRefereeListFragmentRegistration : (RouteDestination) -> Unit {
  override fun invoke(destination: RouteDestination) {
    destination.bindEntry(LocationRefereeListFragment::class.java.name, LocationRefereeListFragmentRouteSpec)
  }
}

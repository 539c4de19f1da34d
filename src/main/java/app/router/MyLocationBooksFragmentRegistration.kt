/*
 * Binds MyLocationBooksFragment's Java class name to MyLocationBooksRoute on the destination
 * passed in.
 */
package app.router

import com.torlanix.web.MyLocationBooksFragment
import routing.RouteDestination

/**
 * MyLocationBooksFragment Registration
 */
internal object MyLocationBooksFragmentRegistration : (RouteDestination) -> Unit {
  override fun invoke(destination: RouteDestination) {
    destination.bindEntry(MyLocationBooksFragment::class.java.name, MyLocationBooksRoute)
  }
}

/*
 * Registers NavigationPageActivity by binding its fully qualified class name to
 * NavigationPageActivityRoute on the given destination.
 */
package app.router

import com.torlanix.navigationpage.NavigationPageActivity
import routing.RouteDestination

/**
 * NavigationPageActivity Registration
 */
internal object NavigationPageActivityRegistration : (RouteDestination) -> Unit {
  override fun invoke(destination: RouteDestination) {
    destination.bindEntry(NavigationPageActivity::class.java.name, NavigationPageActivityRoute)
  }
}

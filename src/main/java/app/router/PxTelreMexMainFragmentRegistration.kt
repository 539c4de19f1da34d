/*
 * Binds PxTelreMexMainFragment's Java class name to PxTelreMexMainRoute on the given destination.
 */
package app.router

import com.torlanix.px.telremex.PxTelreMexMainFragment
import routing.RouteDestination

/**
 * PxTelreMexMainFragment Registration
 */
internal object PxTelreMexMainFragmentRegistration : (RouteDestination) -> Unit {
  override fun invoke(destination: RouteDestination) {
    destination.bindEntry(PxTelreMexMainFragment::class.java.name, PxTelreMexMainRoute)
  }
}

/*
 * Registers MemberBindCardFragment by binding its fully qualified class name to
 * MemberBindCardRoute on the given destination.
 */
package app.router

import com.torlanix.brivanor.v3.cardmanager.MemberBindCardFragment
import routing.RouteDestination

/**
 * MemberBindCardFragment Registration
 */
internal object MemberBindCardFragmentRegistration : (RouteDestination) -> Unit {
  override fun invoke(destination: RouteDestination) {
    destination.bindEntry(MemberBindCardFragment::class.java.name, MemberBindCardRoute)
  }
}

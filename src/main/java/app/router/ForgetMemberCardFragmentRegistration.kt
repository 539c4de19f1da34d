/*
 * Binds ForgetMemberCardFragment's class name to ForgetMemberCardFragmentRouteInfo, which requires
 * login and uses the base fragment argument type.
 */
package app.router

import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgetMemberCardFragment
import routing.RouteDestination

/**
 * ForgetMemberCardFragment Registration
 */
internal object ForgetMemberCardFragmentRegistration : (RouteDestination) -> Unit {
  override fun invoke(destination: RouteDestination) {
    destination.bindEntry(ForgetMemberCardFragment::class.java.name, ForgetMemberCardFragmentRouteInfo)
  }
}

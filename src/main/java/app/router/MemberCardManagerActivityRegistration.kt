/*
 * Called with a destination, binds MemberCardManagerActivity's fully qualified class name to
 * MemberCardManagerActivityRoute as the route entry.
 */
package app.router

import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerActivity
import routing.RouteDestination

/**
 * MemberCardManagerActivity Registration
 */
internal object MemberCardManagerActivityRegistration : (RouteDestination) -> Unit {
  override fun invoke(destination: RouteDestination) {
    destination.bindEntry(MemberCardManagerActivity::class.java.name, MemberCardManagerActivityRoute)
  }
}

/*
 * Invoked with a destination, binds BrivaNorFragmentV3's Java class name as the key for
 * BrivaNorFragmentEntryV3Route.
 */
package app.router

import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import routing.RouteDestination

/**
 * BrivaNorFragmentV3 Registration
 */
internal object BrivaNorFragmentV3Registration : (RouteDestination) -> Unit {
  override fun invoke(destination: RouteDestination) {
    destination.bindEntry(BrivaNorFragmentV3::class.java.name, BrivaNorFragmentEntryV3Route)
  }
}

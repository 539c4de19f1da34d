/*
 * Called with a destination, this binds HotSaleRankingActivity's class name to
 * HotSaleRankingActivityRouteSpec as its route entry.
 */
package app.router

import com.torlanix.module.hotsale.HotSaleRankingActivity
import routing.RouteDestination

/**
 * HotSaleRankingActivity Registration
 */
internal object HotSaleRankingActivityRegistration : (RouteDestination) -> Unit {
  override fun invoke(destination: RouteDestination) {
    destination.bindEntry(HotSaleRankingActivity::class.java.name, HotSaleRankingActivityRouteSpec)
  }
}

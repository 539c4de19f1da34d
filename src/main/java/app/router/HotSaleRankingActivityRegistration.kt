package app.router

import routing.RouteDestination

/**
 * HotSaleRankingActivity Registration
 */
internal object HotSaleRankingActivityRegistration : (RouteDestination) -> Unit {
  override fun invoke(destination: RouteDestination) {
    // Keyed by the activity's fully qualified class name (written out: the activity is not in the
    // build yet).
    destination.bindEntry("com.torlanix.module.hotsale.HotSaleRankingActivity", HotSaleRankingActivityRouteSpec)
  }
}

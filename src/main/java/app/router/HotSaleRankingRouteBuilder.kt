/*
 * Hands HotSaleRankingActivityRegistration to a screen route builder as its activity.
 */
package app.router

import routing.ScreenRouteBuilder

val HotSaleRankingRouteBuilder: (ScreenRouteBuilder) -> Unit = { builder: ScreenRouteBuilder ->
  builder.activity(HotSaleRankingActivityRegistration)
}

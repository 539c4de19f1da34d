package com.torlanix.module.hotsale.router

import app.router.HotSaleRankingRouteBuilder
import app.routing.RouteDestinationModel
import app.routing.RouteModule
import routing.ScreenRouteBuilder

/** The hot-sale module's routes (the ranking activity), built for the app's package. */
class HotSaleRouteModule(private val packageName: String) : RouteModule() {

    override fun getRoutes(): List<RouteDestinationModel> =
        ScreenRouteBuilder(packageName).also { HotSaleRankingRouteBuilder.invoke(it) }.entries
}

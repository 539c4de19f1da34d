/*
 * Builds this package's route list by handing a new ScreenRouteBuilder to RouteTableInitializer
 * and returning the builder's entries afterwards.
 */
package app.appinfo

import app.router.RouteTableInitializer
import app.routing.RouteDestinationModel
import app.routing.RouteModule
import routing.ScreenRouteBuilder

class PackageSpec(private val packageName: String) : RouteModule() {

    override fun getRoutes(): List<RouteDestinationModel> {
        val builder = ScreenRouteBuilder(packageName = packageName)
        RouteTableInitializer
            .invoke(builder)
        return builder.entries
    }
}

/*
 * Binds BrandTelreMexActivity's fully qualified class name, as the screen key, to
 * BrandSalePageActivityRoute on the route destination passed in.
 */
package app.router

import routing.RouteDestination
import com.torlanix.productbrand.category.BrandTelreMexActivity

/**
 * Registers the BrandTelreMexActivity route
 */
object BrandTelreMexActivityRegistration : kotlin.jvm.functions.Function1<RouteDestination, Unit> {
    override fun invoke(destination: RouteDestination) {
        destination.bindEntry(
            screenKey = BrandTelreMexActivity::class.java.name,
            routeInfo = BrandSalePageActivityRoute
        )
    }
}

/*
 * Pairs the ProductPageActivity class name with ProductPageActivityRoute; productPageRoute in
 * RouteFactory.kt builds its RouteMeta by a literal key.
 */
package app.router

import com.torlanix.product.ProductPageActivity
import routing.RouteDestination

internal object ProductPageActivityRegistration : (RouteDestination) -> Unit {
    override fun invoke(nyactivity: RouteDestination) {
        nyactivity.bindEntry(ProductPageActivity::class.java.name, ProductPageActivityRoute)
    }
}

package app.router

import routing.RouteDestination
import com.torlanix.storestock.StoreStockQueryFragment

/**
 * Registration for StoreStockQueryFragment - maps to StoreStockQueryFragmentRouteInfo
 */
object StoreStockQueryFragmentRegistration : (RouteDestination) -> Unit {
    /**
     * Screen key is the fragment's qualified name; the run block has no effect on the value.
     */
    override fun invoke(destination: RouteDestination) {
        val className = destination.run {
            StoreStockQueryFragment::class.java.name
        }
        // Bind to the route info for StoreStockQuery
        destination.bindEntry(
            screenKey = className,
            routeInfo = StoreStockQueryFragmentRouteInfo
        )
    }
}

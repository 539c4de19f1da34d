package app.router

import routing.RouteDestination
import com.torlanix.storestock.StoreStockQueryFragment

/**
 * Registration for StoreStockQueryFragment - maps to StoreStockQueryFragmentRouteInfo
 */
object StoreStockQueryFragmentRegistration : kotlin.jvm.functions.Function1<RouteDestination, Unit> {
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

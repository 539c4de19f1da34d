package app.router

import routing.RouteDestination
import com.torlanix.storestock.result.StoreStockQueryResultFragment

/**
 * Registration for StoreStockQueryResultFragment - maps to StoreStockQueryResultFragmentRouteSpec
 */
object StoreStockQueryResultFragmentRegistration : kotlin.jvm.functions.Function1<RouteDestination, Unit> {
    /**
     * The class name is the key here, while the bound spec uses a separate literal key string.
     */
    override fun invoke(destination: RouteDestination) {
        val className = destination.run {
            StoreStockQueryResultFragment::class.java.name
        }
        // Bind to the route info for StoreStockQueryResult
        destination.bindEntry(
            screenKey = className,
            routeInfo = StoreStockQueryResultFragmentRouteSpec
        )
    }
}

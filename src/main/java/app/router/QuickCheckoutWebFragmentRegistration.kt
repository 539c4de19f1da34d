package app.router

import routing.RouteDestination
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutWebFragment

/**
 * Registration for QuickCheckoutWebFragment - maps to QuickCheckoutWebRoute
 */
object QuickCheckoutWebFragmentRegistration : (RouteDestination) -> Unit {
    /**
     * The class name is computed inside run, but the destination itself plays no part in the key.
     */
    override fun invoke(destination: RouteDestination) {
        val className = destination.run {
            QuickCheckoutWebFragment::class.java.name
        }
        // Bind to the route info for QuickCheckout web view
        destination.bindEntry(
            screenKey = className,
            routeInfo = QuickCheckoutWebRoute
        )
    }
}

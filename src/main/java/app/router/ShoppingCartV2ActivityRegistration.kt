/*
 * Binds ShoppingCartV2Activity's fully qualified class name, as the screen key, to
 * ShoppingCartV2RouteInfo; RouteTableInitializer registers this object through builder.activity.
 */
package app.router

import routing.RouteDestination
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity

object ShoppingCartV2ActivityRegistration : (RouteDestination) -> Unit {
    override fun invoke(destination: RouteDestination) {
        val className = destination.run {
            ShoppingCartV2Activity::class.java.name
        }
        // Bind the screen key to its route info
        destination.bindEntry(
            screenKey = className,
            routeInfo = ShoppingCartV2RouteInfo
        )
    }
}

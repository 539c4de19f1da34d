/*
 * Binds TelreMexFragment's fully qualified class name, as the screen key, to TelreMexFragmentRoute
 * on the route destination passed in.
 */
package app.router

import routing.RouteDestination
import com.torlanix.category.TelreMexFragment

/**
 * Registers TelreMexFragment route
 */
object TelreMexFragmentRegistration : kotlin.jvm.functions.Function1<RouteDestination, Unit> {
    override fun invoke(destination: RouteDestination) {
        destination.bindEntry(
            screenKey = TelreMexFragment::class.java.name,
            routeInfo = TelreMexFragmentRoute
        )
    }
}

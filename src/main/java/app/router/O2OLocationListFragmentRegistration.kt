/*
 * Binds O2OLocationListFragment's fully qualified class name, as the screen key, to
 * O2OLocationListFragmentRouteSpec, which sets the args class and the string key.
 */
package app.router

import routing.RouteDestination
import com.torlanix.pelsato.newlocation.O2OLocationListFragment

/**
 * Registration for O2OLocationListFragment - maps to O2OLocationListFragmentRouteSpec
 */
object O2OLocationListFragmentRegistration : kotlin.jvm.functions.Function1<RouteDestination, Unit> {
    override fun invoke(destination: RouteDestination) {
        destination.bindEntry(
            screenKey = O2OLocationListFragment::class.java.name,
            routeInfo = O2OLocationListFragmentRouteSpec,
        )
    }
}

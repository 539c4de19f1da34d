/*
 * AppRouteRegistrar passes this registration to builder.fragment when it builds the route table.
 */
package app.router

import com.torlanix.web.StampPointPageWebFragment
import routing.RouteDestination

/**
 * StampPointPageWebFragment Registration
 */
internal object StampPointPageWebFragmentRegistration : (RouteDestination) -> Unit {
    override fun invoke(destination: RouteDestination) {
        // Binds the fragment's fully qualified class name to the
        // StampPointPageWebFragmentRouteInfo route.
        destination.bindEntry(StampPointPageWebFragment::class.java.name, StampPointPageWebFragmentRouteInfo)
    }
}

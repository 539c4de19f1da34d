/*
 * Collects route models in order. activity and fragment each create a RouteDestination of that
 * RouteType, run the configuring block on it and build it. A block that never binds an entry
 * throws before anything is added.
 */
package routing

import app.routing.RouteDestinationModel
import app.routing2.RouteType

class ScreenRouteBuilder internal constructor(private val packageName: String) {
    internal val destinations = arrayListOf<RouteDestinationModel>()
    /**
     * Returns the same list rather than a copy, so models added later are visible through it.
     */
    val entries: List<RouteDestinationModel> get() = destinations

    fun activity(action: RouteDestination.() -> Unit) {
        destinations.add(RouteDestination(packageName, RouteType.ACTIVITY).apply(action).build())
    }

    fun fragment(action: RouteDestination.() -> Unit) {
        destinations.add(RouteDestination(packageName, RouteType.FRAGMENT).apply(action).build())
    }
}

package app.routing

import com.torlanix.nineyirouter.RouteMeta

/**
 * An interface class for dynamically loading the desired page from the given [RouteMeta] instance [route].
 */
interface RouteLoader {

    /**
     * Given a RouteMeta, loads the page it points to.
     */
    fun load(route: RouteMeta)
}

/*
 * Keeps private lists of `String` route providers and built `RouteMeta` routes.
 */
package app.router4

import com.torlanix.nineyirouter.RouteMeta

class RouteRegistry {

    private val providers = arrayListOf<RouteProvider<String>>()
    private val routes = arrayListOf<RouteMeta>()

}

/*
 * Looks a string up as a route, giving null for an empty lookup result and otherwise a
 * RouteNavigation.
 */
package app.deeplink

import com.torlanix.nineyirouter.NyRouter

object RouteResolver {
    fun String.resolve(): RouteNavigation? {
        val route = NyRouter.findRoute(this)
        if (route.isEmpty()) {
            return null
        }
        return RouteNavigation(route)
    }
}

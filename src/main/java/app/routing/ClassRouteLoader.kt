/*
 * Navigates by reflectively creating the class named in the route as a RouteDestination, giving it
 * the route's arguments and the context, then passing the route to the callback; the user fields
 * return fixed empty or false values.
 */
package app.routing

import android.content.Context
import app.router.RouteNavigator
import com.torlanix.nineyirouter.RouteMeta

class ClassRouteLoader : RouteNavigator {

    val userId: String
        get() = ""
    val token: String
        get() = ""
    val shopName: String
        get() = ""

    val isLoggedIn: Boolean
        get() = false

    override fun navigate(
        route: RouteMeta,
        context: Context,
        callback: (RouteMeta) -> Unit
    ) {
        val clazz = Class.forName(route.className)
        // The class needs a no-argument constructor, and a class that is not a RouteDestination
        // fails this cast with ClassCastException.
        val destination = clazz.newInstance() as RouteDestination
        destination.arguments = route.arguments
        destination.attachContext(context)
        callback.invoke(route)
    }
}

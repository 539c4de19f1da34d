package app.router

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta

/** Carries out a route of one kind (activity, fragment, destination class). */
interface RouteNavigator {
    /** Goes to [route] from [context] and reports it to [callback] once entered. */
    fun navigate(route: RouteMeta, context: Context, callback: (RouteMeta) -> Unit)
}

/*
 * Wraps one RouteMeta as a NavigationAction2 that never asks to intercept and navigates with a
 * null second argument.
 */
package app.deeplink

import android.content.Context
import app.navigation.NavigationAction2
import com.torlanix.nineyirouter.RouteMeta

class RouteNavigation(private val route: RouteMeta) : NavigationAction2 {
    override fun shouldIntercept(): Boolean {
        return false
    }

    override fun navigate(context: Context) {
        route.navigate(context, null)
    }
}

package com.torlanix.base.router.args

import android.os.Bundle
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta

/**
 * Arguments of MainActivity: the route to open once the main screen is up (a link or a push that
 * lands on a page behind the main screen), or null for the main screen alone. The route travels
 * as its route key and its arguments.
 */
data class MainActivityArgs(
    val routeMeta: RouteMeta?,
) {
    fun toBundle(): Bundle = Bundle().apply {
        routeMeta?.let {
            putString(KEY_ROUTE_PATH, it.path)
            putBundle(KEY_ROUTE_EXTRAS, Bundle(it.info.bundle).apply { putAll(it.extras) })
        }
    }

    companion object {
        private const val KEY_ROUTE_PATH = "com.torlanix.main.route.path"
        private const val KEY_ROUTE_EXTRAS = "com.torlanix.main.route.extras"

        @JvmStatic
        fun fromBundle(bundle: Bundle): MainActivityArgs {
            val path = bundle.getString(KEY_ROUTE_PATH)
            val route = path?.let { NyRouter.findRoute(it) }?.takeUnless { it.isEmpty() }?.also { route ->
                bundle.getBundle(KEY_ROUTE_EXTRAS)?.let { route.extras.putAll(it) }
            }
            return MainActivityArgs(route)
        }
    }
}

package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta

/**
 * Arguments of LoginMainActivity, in the order its callers pass them: the route to open once the
 * member has logged in ([routeMeta], travelling as its route key and arguments), a route path
 * (an app link path) with its [bundle], the URL to return to ([redirectUrl], e.g. a
 * wallet-redirect link), an [authToken] that logs in without the login form (with redirectUrl),
 * and a [targetUrl] (a link, e.g. a referral link) opened after login. All may be null.
 * [fragmentName] is read from the bundle only: a screen class to open after login.
 */
data class LoginMainActivityArgs @JvmOverloads constructor(
    @JvmField val routeMeta: RouteMeta? = null,
    @JvmField val routePath: String? = null,
    @JvmField val redirectUrl: String? = null,
    @JvmField val bundle: Bundle? = null,
    @JvmField val authToken: String? = null,
    @JvmField val targetUrl: String? = null,
) {
    @JvmField
    var fragmentName: String? = null

    /** A login push's page path and action (its bundle keys "FromPath" and "Action"). */
    @JvmField
    var FromPath: String? = null

    @JvmField
    var Action: String? = null

    fun toBundle(): Bundle = Bundle().apply {
        routeMeta?.let {
            putString(KEY_ROUTE_PATH, it.path)
            putBundle(KEY_ROUTE_EXTRAS, Bundle(it.info.bundle).apply { putAll(it.extras) })
        }
        putString("routePath", routePath)
        putString("redirectUrl", redirectUrl)
        putBundle("bundle", bundle)
        putString("authToken", authToken)
        putString("targetUrl", targetUrl)
        putString("fragmentName", fragmentName)
        putString("FromPath", FromPath)
        putString("Action", Action)
    }

    companion object {
        private const val KEY_ROUTE_PATH = "com.torlanix.login.route.path"
        private const val KEY_ROUTE_EXTRAS = "com.torlanix.login.route.extras"

        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginMainActivityArgs {
            bundle.classLoader = LoginMainActivityArgs::class.java.classLoader
            val route = bundle.getString(KEY_ROUTE_PATH)?.let { NyRouter.findRoute(it) }
                ?.takeUnless { it.isEmpty() }
                ?.also { route -> bundle.getBundle(KEY_ROUTE_EXTRAS)?.let { route.extras.putAll(it) } }
            return LoginMainActivityArgs(
                route,
                bundle.getString("routePath"),
                bundle.getString("redirectUrl"),
                bundle.getBundle("bundle"),
                bundle.getString("authToken"),
                bundle.getString("targetUrl"),
            ).also {
                it.fragmentName = bundle.getString("fragmentName")
                it.FromPath = bundle.getString("FromPath")
                it.Action = bundle.getString("Action")
            }
        }
    }
}

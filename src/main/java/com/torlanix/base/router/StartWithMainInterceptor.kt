package com.torlanix.base.router

import android.app.Activity
import android.content.Intent
import app.routing.RouteLoader
import com.torlanix.MainActivity
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.airport.RouteInterceptor

/**
 * Put on a route (app.deeplink.MainRouteSetup) whose page must open over the main screen, e.g. the
 * order list after a failed payment: it brings MainActivity up first (reusing a running one), then
 * lets the route go on, so going back from the page lands on the main screen.
 */
class StartWithMainInterceptor : RouteInterceptor() {

    override fun intercept(route: RouteMeta, guard: (RouteMeta) -> Boolean): Boolean = guard(route)

    override fun onInvoke(route: RouteMeta, next: RouteLoader) {
        route.context?.let { context ->
            val intent = Intent(context, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
        next.load(route)
    }
}

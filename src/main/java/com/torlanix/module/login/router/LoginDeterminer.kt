/*
 * Routes a NotifyMessage whose target type maps to the login page into the login main route,
 * carrying over its FromPath and Action arguments.
 */
package com.torlanix.module.login.router

import android.content.Context
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.routeargs.argsgen.LoginMainActivityArgs
import kotlin.reflect.KClass
import app.navigation3.PageType
import app.router4.RouteProvider
import app.intent.RouteFactory

internal object LoginDeterminer : RouteProvider<NotifyMessage>() {

    override fun accepts(target: NotifyMessage): Boolean {
        return PageType.from(target.TargetType) == PageType.Login
    }

    override fun createRoute(context: Context, target: NotifyMessage): RouteMeta? {
        // A message without a bundle produces no route rather than an error.
        val bundle = target.bundle ?: return null
        val args = LoginMainActivityArgs.fromBundle(bundle)
        return RouteFactory.loginMainRouteWith(
            fromPath = args.FromPath,
            action = args.Action,
        )
    }

    override fun getRouteType(): KClass<*> = NotifyMessage::class
}

package com.torlanix.module.login.router

import android.content.Context
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import kotlin.reflect.KClass
import app.navigation3.PageType
import app.router4.RouteProvider
import app.intent.RouteFactory

internal object LoginDeterminer : RouteProvider<NotifyMessage>() {

    override fun accepts(target: NotifyMessage): Boolean {
        return PageType.from(target.TargetType) == PageType.Login
    }

    override fun createRoute(context: Context, target: NotifyMessage): RouteMeta? {
        // A push message carries no login arguments (only its type and CustomField1): it opens
        // the login screen as it is.
        return RouteFactory.loginMainRouteWith()
    }

    override fun getRouteType(): KClass<*> = NotifyMessage::class
}

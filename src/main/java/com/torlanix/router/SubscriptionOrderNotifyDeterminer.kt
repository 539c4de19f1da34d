/*
 * Accepts notifications whose target type maps to PageType.SubscriptionOrder and routes them by
 * URL.
 */
package com.torlanix.router

import android.content.Context
import app.navigation3.PageType
import app.route.webRouteByUrl
import app.router4.RouteProvider
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import kotlin.reflect.KClass

object SubscriptionOrderNotifyDeterminer : RouteProvider<NotifyMessage>() {

    override fun accepts(target: NotifyMessage): Boolean {
        val notifyType = PageType.from(target.TargetType)
        return notifyType == PageType.SubscriptionOrder
    }

    /**
     * Neither the context nor the target is read, so every accepted notification gets the same
     * route.
     */
    override fun createRoute(
        context: Context,
        target: NotifyMessage
    ): RouteMeta = webRouteByUrl("com.torlanix.base.router.args.RegularOrderFragment")

    override fun getRouteType(): KClass<NotifyMessage> = NotifyMessage::class
}

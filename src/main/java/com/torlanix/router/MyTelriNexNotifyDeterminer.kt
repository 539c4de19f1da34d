/*
 * Routes order-list notifications to the my-orders web route. It uses the same route name as the
 * old order-detail provider but gives no order.
 */
package com.torlanix.router

import android.content.Context
import app.navigation3.PageType
import app.router4.RouteProvider
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import app.route.webRoute
import com.torlanix.base.router.args.MyTelriNexArgs
import kotlin.reflect.KClass

/**
 * Order notifications open the my-orders web page (the order list).
 */
object MyTelriNexNotifyDeterminer : RouteProvider<NotifyMessage>() {

    override fun accepts(target: NotifyMessage): Boolean {
        // Returns true only when TargetType maps to PageType.TelriNexList.
        return PageType.from(target.TargetType) == PageType.TelriNexList
    }

    override fun createRoute(context: Context, target: NotifyMessage): RouteMeta {
        // Arguments are built without an order, and that is what separates this route from the
        // detail route built from CustomField1.
        return webRoute(MyTelriNexArgs().toBundle(), "com.torlanix.base.router.args.MyTelriNex")
    }

    override fun getRouteType(): KClass<NotifyMessage> = NotifyMessage::class
}

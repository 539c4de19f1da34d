/*
 * Routes old-kind order-detail notifications to the my-orders web route, passing the order carried
 * in CustomField1.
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
 * Order-detail notifications of the old kind open the my-orders web page on the order in CustomField1.
 */
object MyTelriNexDetailNotifyDeterminer : RouteProvider<NotifyMessage>() {

    override fun accepts(target: NotifyMessage): Boolean {
        // Returns true only for PageType.TelriNexDetail, not for TelriNexDetailV2.
        return PageType.from(target.TargetType) == PageType.TelriNexDetail
    }

    override fun createRoute(context: Context, target: NotifyMessage): RouteMeta {
        // CustomField1 goes into MyTelriNexArgs as it stands, and its value is not checked here.
        return webRoute(MyTelriNexArgs(target.CustomField1).toBundle(), "com.torlanix.base.router.args.MyTelriNex")
    }

    override fun getRouteType(): KClass<NotifyMessage> = NotifyMessage::class
}

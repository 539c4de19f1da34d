/*
 * Opens full-URL notifications in the PX web fragment with controls, but only while
 * AppConfig.isPreorderEnabled is on. The notification's link goes into the route unchanged.
 */
package com.torlanix.router

import android.content.Context
import app.navigation3.PageType
import app.router4.RouteProvider
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import app.route.webRoute
import app.settings.AppConfig
import com.torlanix.base.router.args.PxWebFragmentArgs
import kotlin.reflect.KClass

/**
 * In a PX shop (preorder on), a full-URL notification opens its link (CustomField1) in the PX web page.
 */
object PxWebNotifyDeterminer : RouteProvider<NotifyMessage>() {

    override fun accepts(target: NotifyMessage): Boolean {
        return PageType.from(target.TargetType) == PageType.FullUrl && AppConfig.isPreorderEnabled
    }

    override fun createRoute(context: Context, target: NotifyMessage): RouteMeta {
        // CustomField1 is passed as the page's link with no trimming or checks, and the route
        // names PxWebWithControlFragment as its target.
        return webRoute(
            PxWebFragmentArgs(target.CustomField1).toBundle(),
            "com.torlanix.base.router.args.PxWebWithControlFragment"
        )
    }

    override fun getRouteType(): KClass<NotifyMessage> = NotifyMessage::class
}

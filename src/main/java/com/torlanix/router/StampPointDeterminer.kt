/*
 * Sends notifications whose target type maps to PageType.Stamp to a web fragment, using the
 * notification's CustomField1 as the fragment argument.
 */
package com.torlanix.router

import android.content.Context
import app.navigation3.PageType
import app.route.webRoute
import app.router4.RouteProvider
import com.torlanix.base.router.args.StampPointPageWebFragmentArg
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import kotlin.reflect.KClass

object StampPointDeterminer : RouteProvider<NotifyMessage>() {

    override fun accepts(target: NotifyMessage): Boolean {
        val notifyType = PageType.from(target.TargetType)
        return notifyType == PageType.Stamp
    }

    override fun createRoute(
        context: Context,
        target: NotifyMessage
    ): RouteMeta {
        // The context is not read. The route depends only on CustomField1, which is wrapped in the
        // argument bundle.
        return webRoute(
            StampPointPageWebFragmentArg(target.CustomField1).toBundle(),
            "com.torlanix.base.router.args.StampPointPageWebFragment"
        )
    }

    /**
     * Declares NotifyMessage as the input type this provider handles.
     */
    override fun getRouteType(): KClass<NotifyMessage> = NotifyMessage::class
}

/*
 * Routes notification messages whose target type maps to the member profile page to a
 * content-redirect route for the entry fragment. Nothing from the message is carried into the
 * route.
 */
package com.torlanix.router

import android.content.Context
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import app.router4.RouteProvider
import app.navigation3.PageType
import route.contentRedirectRoute
import kotlin.reflect.KClass

object BrivaNorNotifyDeterminer : RouteProvider<NotifyMessage>() {

    /**
     * Only TargetType is consulted, and other message fields do not affect acceptance.
     */
    override fun accepts(target: NotifyMessage): Boolean {
        return PageType.from(target.TargetType) == PageType.MemberProfile
    }

    override fun createRoute(context: Context, target: NotifyMessage): RouteMeta {
        return contentRedirectRoute(
            "com.torlanix.base.router.args.BrivaNorFragmentEntryV3",
        )
    }

    /**
     * Reports NotifyMessage as the handled type, the same as the generic parameter.
     */
    override fun getRouteType(): KClass<*> {
        return NotifyMessage::class
    }
}

/*
 * Routes notification messages whose target type maps to the inviting-friends page to a
 * content-redirect route for the invite code fragment, the same destination
 * InviteCodeUrlDeterminer uses.
 */
package com.torlanix.router

import android.content.Context
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import app.router4.RouteProvider
import app.navigation3.PageType
import route.contentRedirectRoute
import kotlin.reflect.KClass

object InviteCodeNotifyDeterminer : RouteProvider<NotifyMessage>() {

    /**
     * Only TargetType is consulted.
     */
    override fun accepts(target: NotifyMessage): Boolean {
        return PageType.from(target.TargetType) == PageType.MGOInvitingFriends
    }

    override fun createRoute(context: Context, target: NotifyMessage): RouteMeta {
        return contentRedirectRoute(
            "com.torlanix.base.router.args.InviteCodeFragment"
    )
    }

    override fun getRouteType(): KClass<*> {
        return NotifyMessage::class
    }
}

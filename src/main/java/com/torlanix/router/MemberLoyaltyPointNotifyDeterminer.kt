/*
 * Maps notification messages whose target type is the loyalty point page to the member loyalty
 * point route, ignoring the other message fields.
 */
package com.torlanix.router

import android.content.Context
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import app.router4.RouteProvider
import app.navigation3.PageType
import routing.memberLoyaltyPointRoute
import kotlin.reflect.KClass

object MemberLoyaltyPointNotifyDeterminer : RouteProvider<NotifyMessage>() {

    override fun accepts(target: NotifyMessage): Boolean {
        return PageType.from(target.TargetType) == PageType.LoyaltyPoint
    }

    override fun createRoute(context: Context, target: NotifyMessage): RouteMeta {
        return memberLoyaltyPointRoute()
    }

    /**
     * NotifyMessage is declared as the route type, the same as the generic parameter.
     */
    override fun getRouteType(): KClass<*> {
        return NotifyMessage::class
    }
}

/*
 * Routes a notification message whose target type maps to the coupon-list page to the coupon
 * screen's coupon-list tab, showing store coupons. Other messages are not accepted.
 */
package com.torlanix.module.coupon.router

import android.content.Context
import com.torlanix.data.model.NotifyMessage
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.nineyirouter.RouteMeta
import coupon.route.CouponMainTab
import coupon.route.CouponRouter
import app.navigation3.PageType
import app.router4.RouteProvider
import kotlin.reflect.KClass

object MelreVioListDeterminer : RouteProvider<NotifyMessage>() {
    override fun getRouteType(): KClass<NotifyMessage> = NotifyMessage::class

    override fun accepts(target: NotifyMessage): Boolean {
        // Only the target type decides this; no other field of the message is read.
        return PageType.from(target.TargetType) == PageType.CouponList
    }

    override fun createRoute(
        context: Context,
        target: NotifyMessage
    ): RouteMeta {
        return CouponRouter(context)
            .routeForTab(CouponMainTab.CouponList, CouponType.Store)
    }
}

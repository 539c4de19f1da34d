/*
 * Hands the routing system the coupon module's screen routes, route providers and routing XML
 * resource.
 */
package com.torlanix.module.coupon.router

import app.routing.RouteDestinationModel
import app.routing.RouteModule
import app.router.CouponRoutesRegistration
import coupon.util.ResourceIds
import app.router4.RouteProvider
import routing.ScreenRouteBuilder

class CouponRouteModule(
    private val packageName: String
) : RouteModule() {
    override fun getRoutes(): List<RouteDestinationModel> {
            val builder = ScreenRouteBuilder(packageName)
            // Registration fills the builder, and the routes returned are the entries it holds
            // afterwards.
            app.router.CouponRoutesRegistration(builder)
            return builder.entries
        }

    override fun getInterceptors(): List<RouteProvider<*>> {
            // Builds a new list on each call, with URL providers first, then notification-message
            // providers, then layout providers.
            val list = ArrayList<RouteProvider<*>>()
            list.addAll(URL_DETERMINERS)
            list.addAll(NOTIFY_MESSAGE_DETERMINERS)
            list.addAll(LAYOUT_DETERMINERS)
            return list
        }

    override fun getXmlResId(): Int? = ResourceIds.routing_coupon
}

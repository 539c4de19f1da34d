/*
 * Routing module that supplies three URL determiners (external browser, third-party and phone
 * call) in that order, plus the routing_base XML resource ID.
 */
package app.deeplink

import app.resources.RoutingRes
import app.router4.RouteProvider
import app.routing.RouteModule
import com.torlanix.base.router.external.ExternalBrowserUrlDeterminer
import com.torlanix.base.router.external.PhoneCallUrlDeterminer
import com.torlanix.base.router.external.ThirdPartyUrlDeterminer

class RouterConfig : RouteModule() {
    override fun getInterceptors(): List<RouteProvider<*>> {
            // A new list is built on every call, so callers never share one instance.
            val interceptors: MutableList<RouteProvider<*>> = ArrayList()
            interceptors.add(ExternalBrowserUrlDeterminer())
            interceptors.add(ThirdPartyUrlDeterminer())
            interceptors.add(PhoneCallUrlDeterminer())
            return interceptors
    }
    override fun getXmlResId(): Int? = RoutingRes.routing_base
}

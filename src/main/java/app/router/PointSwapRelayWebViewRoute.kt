/*
 * Provides a route with a literal key, FragmentArgsBase as its argument type, and an empty
 * interceptor list, so no interceptor names are attached.
 */
package app.router

import kotlin.reflect.KClass
import route.RouteProvider
import navargs.FragmentArgsBase

object PointSwapRelayWebViewRoute : RouteProvider {
    override val key: String get() {
        return "com.torlanix.base.router.args.PointSwapRelayWebView"
    }

    override val argsClass: KClass<out Any> get() {
        return FragmentArgsBase::class
    }

    override val interceptors: ArrayList<String> get() {
        return arrayListOf()
    }


}

package app.router

import kotlin.reflect.KClass
import route.RouteProvider
import navargs.FragmentArgsBase

/**
 * Route for the point swap relay web view; it takes the base fragment args.
 */
object PointSwapRelayWebViewRoute : RouteProvider {
    override fun getKey(): String {
        return "com.torlanix.base.router.args.PointSwapRelayWebView"
    }

    override fun getArgsClass(): KClass<out Any> {
        return FragmentArgsBase::class
    }

    /**
     * No interceptors, so this route opens without a login check.
     */
    override fun getInterceptors(): ArrayList<String> {
        return arrayListOf()
    }


}

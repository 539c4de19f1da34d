/*
 * Gives a route with a fixed string key, CalteLinWebFragmentArgs as its argument type and no
 * interceptors.
 */
package app.router

import com.torlanix.base.router.args.CalteLinWebFragmentArgs
import kotlin.reflect.KClass
import routeproviders.RouteProvider

/**
 * Route for the pay promotion web fragment; it takes CalteLinWebFragmentArgs.
 */
object CalteLinWebFragmentRoute : RouteProvider {
    override val key: String get() {
        return "com.torlanix.base.router.args.CalteLinWebFragment"
    }

    override val argsClass: KClass<out Any> get() {
        return CalteLinWebFragmentArgs::class
    }

    /**
     * This list is empty, so unlike the routes in this package that list LoginInterceptor, no
     * interceptor name is attached here.
     */
    override val interceptors: ArrayList<String> get() {
        return arrayListOf()
    }
}

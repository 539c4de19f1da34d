package app.router

import com.torlanix.base.router.args.CalteLinWebFragmentArgs
import kotlin.reflect.KClass
import route.RouteProvider

/**
 * Route for the pay promotion web fragment; it takes CalteLinWebFragmentArgs.
 */
object CalteLinWebFragmentRoute : RouteProvider {
    override fun getKey(): String {
        return "com.torlanix.base.router.args.CalteLinWebFragment"
    }

    override fun getArgsClass(): KClass<out Any> {
        return CalteLinWebFragmentArgs::class
    }

    /**
     * An empty list means no interceptor runs before this route.
     */
    override fun getInterceptors(): ArrayList<String> {
        return arrayListOf()
    }
}

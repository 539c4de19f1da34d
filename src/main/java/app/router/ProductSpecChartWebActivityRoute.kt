package app.router

import com.torlanix.base.router.args.ProductSpecChartWebActivityArgs
import kotlin.reflect.KClass
import route.RouteProvider

/**
 * Route for the product spec chart web activity; it takes ProductSpecChartWebActivityArgs.
 */
object ProductSpecChartWebActivityRoute : RouteProvider {
    override fun getKey(): String {
        return "com.torlanix.base.router.args.ProductSpecChartWebActivity"
    }

    override fun getArgsClass(): KClass<out Any> {
        return ProductSpecChartWebActivityArgs::class
    }

    /**
     * An empty list means no interceptor runs before this route.
     */
    override fun getInterceptors(): ArrayList<String> {
        return arrayListOf()
    }


}

/*
 * Provides a route with a literal key, ProductSpecChartWebActivityArgs as its argument type, and
 * an empty interceptor list, so no interceptor names are attached.
 */
package app.router

import com.torlanix.base.router.args.ProductSpecChartWebActivityArgs
import kotlin.reflect.KClass
import route.RouteProvider

object ProductSpecChartWebActivityRoute : RouteProvider {
    override val key: String get() {
        return "com.torlanix.base.router.args.ProductSpecChartWebActivity"
    }

    override val argsClass: KClass<out Any> get() {
        return ProductSpecChartWebActivityArgs::class
    }

    override val interceptors: ArrayList<String> get() {
        return arrayListOf()
    }


}

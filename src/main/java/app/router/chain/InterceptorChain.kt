/*
 * Passes a route through an ordered list of interceptors by recursion, then hands it to a final
 * loader. At each step, the current interceptor gets its per-route config and decides whether to
 * intercept. It also receives a callback that resumes the chain at the next index. The companion
 * builds interceptor instances and caches them by class name.
 */
package app.router.chain

import app.routing.RouteLoader
import app.routing2.InterceptorFilterLambda
import app.routing2.RouteRegistry
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.airport.RouteInterceptor
import com.torlanix.nineyirouter.interceptor.GlobalInterceptor

class InterceptorChain {
    @JvmField
    val interceptors: MutableList<String>

    init {
        interceptors = ArrayList()
    }

    @Throws(ClassNotFoundException::class, IllegalAccessException::class, InstantiationException::class)
    fun proceedAt(
            index: Int,
            Route: RouteMeta,
            interceptors: List<RouteInterceptor>,
            callback: RouteLoader
    ) {
        // With two interceptors that both decline, the calls run through index 0, 1 and then 2,
        // where the final callback loads the route; an index past the size does nothing.
        if (index < interceptors.size) {
            val interceptor = interceptors[index]
            val nextProceedCallback = object : RouteLoader {
                override fun load(route: RouteMeta) {
                    proceedAt(index + 1, route, interceptors, callback)
                }
            }
            interceptor.routeConfig = Route.options.interceptorConfigs[interceptor.javaClass.kotlin]
            // An interceptor that intercepts gets its transformed meta and must call the next
            // callback itself for the chain to continue; one that declines is skipped at once.
            if (interceptor.intercept(
                            Route,
                            InterceptorFilterLambda(interceptor, Route)
                    )
            ) {
                interceptor.routeMeta = interceptor.routeConfig?.transformMeta?.invoke(Route)
                interceptor.onInvoke(Route, nextProceedCallback)
            } else {
                nextProceedCallback.load(Route)
            }
            // The config entry is removed after this step returns, so with a synchronous
            // continuation the rest of the chain has already run by then.
            Route.options.interceptorConfigs.remove(interceptor.javaClass.kotlin)
        } else if (index == interceptors.size) {
            callback.load(Route)
        }
    }

    companion object {
        @JvmStatic
        @Throws(ClassNotFoundException::class, IllegalAccessException::class, InstantiationException::class)
        fun getOrCreateInterceptor(className: String): RouteInterceptor {
            val interceptors: MutableMap<String, RouteInterceptor> = RouteRegistry.interceptorMap

            // A cached instance is reused; otherwise the class is created by reflection, rejected
            // if it is a GlobalInterceptor, and cached under its class name.
            var interceptor = interceptors[className]
            if (interceptor == null) {
                interceptor = Class.forName(className).newInstance() as RouteInterceptor
                if (interceptor is GlobalInterceptor) {
                    throw IllegalArgumentException("Destination interceptor should not be global")
                }
                interceptors[interceptor.javaClass.name] = interceptor
            }
            return interceptor
        }
    }
}

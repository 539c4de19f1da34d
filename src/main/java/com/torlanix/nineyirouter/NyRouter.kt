package com.torlanix.nineyirouter

import android.os.Bundle
import androidx.annotation.StringRes
import app.router4.RouteProvider
import app.routing2.RouteRegistry
import app.routing2.RouteType
import com.torlanix.nineyirouter.exception.InitException

class NyRouter {

    /**
     * Fallback returned when neither the registry nor any provider yields a route, so callers of
     * resolveRoute never receive null. A new one each time, so settings a caller adds to it stay
     * with that caller.
     */
    val defaultMeta get() = RouteMeta(
        "",
        RouteType.UNKNOWN,
        "",
        0,
        Bundle(),
        listOf(),
        listOf(),
        null,
    )

    fun resolveRoute(path: String): RouteMeta {
        // Registry lookup comes first; providers are only asked when no registered route matches
        // the path. An empty path throws from the engine before any provider is asked.
        return NyRouterEngine.getInstance().findRouteMeta(path)
            ?: run {
                // throws if the engine has not been initialized
                NyRouterEngine.getInstance()
                val registry = NyRouterEngine.routerService.registry
                val context = requireNotNull(NyRouterEngine.appContext)
                // Every provider is asked, even after one has built a route; only the first
                // non-null result is kept.
                registry.providers
                    .map { provider ->
                        if (provider.accepts(path)) {
                            provider.createRoute(context, path)
                        } else {
                            null
                        }
                    }.firstOrNull { it != null }
            }
            ?: defaultMeta
    }

    companion object {

        @Volatile
        @JvmField
        var instance: NyRouter? = null

        @Volatile
        var initialized: Boolean = false

        @JvmStatic
        fun <T : Any> resolveRouteByObject(destination: T): RouteMeta? {
            // both the router and the engine have to be initialized
            getInstance()
            NyRouterEngine.getInstance()

            val registry = NyRouterEngine.routerService.registry
            val context = requireNotNull(NyRouterEngine.appContext)
            // Only providers whose routeType equals the runtime class of destination are
            // considered, so a null destination always yields null.
            val providers = registry.routes
                .filterIsInstance<RouteProvider<T>>()
                .filter { provider ->
                    destination != null && provider.getRouteType() == destination::class
                }
            return providers.map { provider ->
                if (provider.accepts(destination)) {
                    provider.createRoute(context, destination)
                } else {
                    null
                }
            }.firstOrNull { it != null }
        }

        @JvmStatic
        fun findRouteByResId(@StringRes resId: Int): RouteMeta {
            val router = getInstance()
            // throws if the engine has not been initialized
            NyRouterEngine.getInstance()
            val string = NyRouterEngine.appContext?.getString(resId)
            // Without an app context or a registry match this falls back to the default meta
            // instead of returning null.
            return string?.let { RouteRegistry.findRoute(it) } ?: router.defaultMeta
        }

        @JvmStatic
        fun findRoute(path: String): RouteMeta {
            return getInstance().resolveRoute(path)
        }

        /** The route for [path], to be configured (withInfo) and then navigated. */
        @JvmStatic
        fun build(path: String): RouteMeta = findRoute(path)

        /**
         * 確保你的模組已經在 application 的初始階段執行 NyRouter 初始化
         *
         * @return NyRouter
         */
        @JvmStatic
        fun getInstance(): NyRouter {
            // The flag is checked outside the lock, so calls throw until initialized is set to
            // true elsewhere.
            if (!initialized) {
                throw InitException("NyRouter::Init::Invoke init(context) first!")
            }
            // The class lock keeps two threads from each creating an instance.
            synchronized(NyRouter::class.java) {
                if (instance == null) {
                    instance = NyRouter()
                }
                return instance as NyRouter
            }
        }
    }
}

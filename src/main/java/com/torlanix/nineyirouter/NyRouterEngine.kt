/*
 * Holds the router's process-wide state and turns a resolved route into navigation. Static fields
 * hold the app context, the service that owns the interceptor chain, and the logger. getInstance
 * refuses to hand out the singleton until initialized is set. navigate puts the context on the
 * route, notifies the callback, and sends a fragment that has no content id through its parent
 * route. Otherwise it runs the route, info and global interceptors before NavigationCallback.load,
 * and createRouteBuilder builds the per-type builder from the route's stored configs.
 */
package com.torlanix.nineyirouter

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import app.navigation.ActivityScope
import app.navigation.FragmentBuilder
import app.navigation.RouteBuilder
import app.router.chain.InterceptorChain
import app.routing.CheckoutRepository
import app.routing.ClassRouteLoader
import app.routing.BrivaNorSettingViewModel
import app.routing.RouteInfoBundleBuilder
import app.routing2.RouteRegistry
import app.routing2.RouteType
import com.torlanix.nineyirouter.exception.HandlerException
import com.torlanix.nineyirouter.exception.InitException
import router.NoOpRouterLogger
import router.RouterLogger

class NyRouterEngine {

    companion object {

        @Volatile
        @JvmField
        var instance: NyRouterEngine? = null

        @Volatile
        var initialized: Boolean = false

        /**
         * navigate falls back to this when it is given no context, and throws if both are null.
         */
        var appContext: Context? = null

        /**
         * Must be assigned before navigate or LoadRouteKeysAction reads it, or Kotlin throws
         * UninitializedPropertyAccessException.
         */
        lateinit var routerService: BrivaNorSettingViewModel

        var logger: RouterLogger = NoOpRouterLogger()

        fun getInstance(): NyRouterEngine {
            if (!initialized) {
                throw InitException("NyRouterCore::Init::Invoke init(context) first!")
            }
            // The lock makes concurrent first calls share one engine.
            synchronized(NyRouterEngine::class.java) {
                if (instance == null) {
                    instance = NyRouterEngine()
                }
                return instance as NyRouterEngine
            }
        }
    }

    fun findRouteMeta(path: String): RouteMeta? {
        // An empty path fails fast with HandlerException instead of reaching the registry.
        if (TextUtils.isEmpty(path)) {
            throw HandlerException("Parameter is invalid!", 0)
        }
        return RouteRegistry.findRoute(path)
    }

    fun createRouteBuilder(route: RouteMeta): RouteBuilder? {
        return try {
            when (route.type) {
                RouteType.ACTIVITY -> {
                    ActivityScope().apply {
                        // Each stored activity config is applied to the new scope in list order.
                        route.info.activityConfigs.forEach { it(this) }
                    }
                }
                RouteType.FRAGMENT -> {
                    FragmentBuilder().apply {
                        route.info.fragmentConfigs.forEach { it(this) }
                    }
                }
                RouteType.DESTINATION -> {
                    ClassRouteLoader()
                }
                else -> null
            }
        } catch (e: Exception) {
            // Any exception during building becomes null, which NavigationCallback.load treats as
            // nothing to navigate.
            e.printStackTrace()
            null
        }
    }

    @Throws(ClassNotFoundException::class, IllegalAccessException::class, InstantiationException::class)
    fun navigate(context: Context?, route: RouteMeta, callback: CheckoutRepository?) {
        val ctx = context ?: requireNotNull(appContext)
        route.context = ctx
        // A resolved route only triggers onResolved and is not navigated again here.
        if (route.isResolved) {
            callback?.onResolved(route)
        } else {
            callback?.onFound(route)
            val builder = createRouteBuilder(route)
            // A fragment builder whose contentId is still 0 is routed through its parent route
            // instead of being navigated directly.
            if (builder is FragmentBuilder && builder.contentId == 0) {
                val parentInfo = route.parentInfo
                requireNotNull(parentInfo) {
                    "${route.path} fragment navigation should have parent or content id"
                }
                val activityCompat = context as? Activity
                // Throws when the given context is not an Activity, or when the route path equals
                // that activity's class name.
                if (activityCompat == null || route.path == activityCompat.javaClass.name) {
                    throw IllegalArgumentException("${route.path} parent activity should have content id in")
                }

                if (route.type == RouteType.FRAGMENT && route.parentInfo != null) {
                    val parent = getInstance()
                    requireNotNull(parent.findRouteMeta(parentInfo.key)) {
                        "Parent key ${parentInfo.key} not found for ${route.path}"
                    }.let {
                        // If route A names parent key B, then B gets a bundle builder made from A
                        // and is navigated recursively with the same context and callback, and A
                        // returns without running interceptors.
                        it.attachBuilder(RouteInfoBundleBuilder(route))
                        // the parent is navigated and hosts this route, so this route is not navigated on its own
                        navigate(context, it, callback)
                    }
                    return
                } else {
                    throw IllegalArgumentException(
                        "route type needs to be fragment and parent should not be null\n" +
                            "${route.path} route type = ${route.type}, parent info = ${route.parentInfo}",
                    )
                }
            }

            val navigationCallback = NavigationCallback(ctx, this, route, callback)
            val chain = routerService.chain
            val globalInterceptors = chain.interceptors.map { InterceptorChain.getInterceptor(it) }
            val infoInterceptors = route.info.interceptors
            val routeInterceptors = route.interceptorKeys.map { InterceptorChain.getInterceptor(it) }
            // Route-key interceptors come first, then those on the route info, then global ones,
            // and chain.proceed starts at index 0.
            val interceptors = routeInterceptors + (infoInterceptors + globalInterceptors)
            // Clearing the info interceptors after copying means a later navigate of the same
            // RouteMeta does not run them again.
            infoInterceptors.clear()
            try {
                if (interceptors.isEmpty()) {
                    navigationCallback.load(route)
                } else {
                    chain.proceed(0, route, interceptors, navigationCallback)
                }
            } catch (e: Exception) {
                // Any exception from load or the chain, including a missing required argument,
                // interrupts the callback and is logged.
                navigationCallback.onNavigationError(e)
            }
        }
    }
}

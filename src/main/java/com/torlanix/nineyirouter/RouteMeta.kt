package com.torlanix.nineyirouter

import android.content.Context
import android.os.Bundle
import app.router3.RouteInterceptorConfig
import app.routing.CheckoutRepository
import app.routing.BundleItem
import app.routing.InfoBuilder
import app.routing.ParentTransInfo
import app.routing2.RouteType
import com.torlanix.nineyirouter.airport.RouteInterceptor
import com.torlanix.nineyirouter.routeargs.RouteArgument
import kotlin.reflect.KClass

/**
 * One navigation request: where to go ([path], [type], [className]), with which [extras], and
 * which interceptors run first. Built from the route table (RouteRegistry.findRoute) or by a
 * RouteProvider; NyRouterEngine.navigate carries it out.
 */
class RouteMeta(
    val path: String,
    val type: RouteType,
    val className: String,
    val resourceId: Int,
    val extras: Bundle,
    val supportArguments: List<RouteArgument>,
    val interceptorKeys: List<String>,
    val parentInfo: ParentTransInfo?,
) {
    /** Set by the engine at navigation; the application context when the caller gave none. */
    var context: Context? = null

    /** True once the destination has been reached; navigate then only reports it. */
    var isResolved: Boolean = false

    var enterAnim: Int = -1
    var exitAnim: Int = -1
    var popAnim: Int = -1

    /** Per-navigation settings: activity and fragment configs, interceptors and a default bundle. */
    val info: InfoBuilder = InfoBuilder()

    val options: RouteOptions = RouteOptions(info.interceptorConfigs)

    /** The arguments handed to the destination: the route's extras. */
    val arguments: Bundle
        get() = extras

    /** Builders a child route attached to this one (a fragment hosted by this activity). */
    val attachedBuilders: MutableList<(BundleItem) -> Unit> = mutableListOf()

    fun attachBuilder(builder: (BundleItem) -> Unit) {
        attachedBuilders.add(builder)
    }

    /**
     * Applies a configuration block to [info], whose bundle joins the [extras] (the arguments
     * NavigationCallback checks); returns this route for chaining.
     */
    fun withInfo(block: (InfoBuilder) -> Unit): RouteMeta {
        block(info)
        extras.putAll(info.bundle)
        return this
    }

    /** [withInfo] as route builders call it on the route itself (apply { add(...) }). */
    fun add(block: (InfoBuilder) -> Unit): RouteMeta = withInfo(block)

    /** True for the router's fallback when nothing matched: no path and no destination class. */
    fun isEmpty(): Boolean = path.isEmpty() && className.isEmpty()

    /** Carries out this route from [context] (the application context when null). */
    fun navigate(context: Context?, callback: CheckoutRepository?) {
        NyRouterEngine.getInstance().navigate(context, this, callback)
    }

    class RouteOptions(
        /** Config for one navigation, keyed by interceptor class (set through InfoBuilder.withInterceptInfo); InterceptorChain consumes it. */
        val interceptorConfigs: MutableMap<KClass<out RouteInterceptor>, RouteInterceptorConfig> = mutableMapOf()
    )
}

package app.routing

import android.os.Bundle
import app.navigation.ActivityScope
import app.navigation.FragmentBuilder
import app.router3.RouteInterceptorConfig
import app.router3.RouteInterceptorEntry
import com.torlanix.nineyirouter.airport.RouteInterceptor
import kotlin.reflect.KClass

/**
 * Settings for one navigation, collected before it runs: configs applied to the activity or
 * fragment navigator, extra interceptors, a default bundle, and actions.
 */
class InfoBuilder {
    val activityConfigs: MutableList<(ActivityScope) -> Unit> = mutableListOf()
    val fragmentConfigs: MutableList<(FragmentBuilder) -> Unit> = mutableListOf()

    /** Interceptors for this navigation only; the engine clears the list once it has read it. */
    val interceptors: MutableList<RouteInterceptor> = mutableListOf()
    val interceptorList: MutableList<RouteInterceptor>
        get() = interceptors

    /** Per-interceptor hooks for this navigation, keyed by interceptor class; the route's options read them. */
    val interceptorConfigs: MutableMap<KClass<out RouteInterceptor>, RouteInterceptorConfig> = mutableMapOf()

    fun addInterceptors(vararg interceptor: RouteInterceptor) {
        interceptors.addAll(interceptor)
    }

    /** Sets, through [block], the hooks the interceptor of class [key] uses on this navigation. */
    internal fun withInterceptInfo(key: KClass<out RouteInterceptor>, block: (RouteInterceptorEntry) -> Unit) {
        interceptorConfigs[key] = RouteInterceptorEntry(key).also(block).config
    }

    /** Default arguments; the route's own extras override them. A whole argument object may replace it. */
    var bundle: Bundle = Bundle()

    /** Adds the arguments [arguments] builds to the default bundle. */
    fun add(arguments: () -> Bundle) {
        bundle.putAll(arguments())
    }

    fun activity(config: (ActivityScope) -> Unit) {
        activityConfigs.add(config)
    }

    /** The same as [activity]: a config applied to the activity navigator. */
    fun action(config: (ActivityScope) -> Unit) = activity(config)

    fun fragment(config: (FragmentBuilder) -> Unit) {
        fragmentConfigs.add(config)
    }

    /** The fragment navigator's host container setting for this navigation, applied with the other fragment configs. */
    var fragmentHostIdSetter: kotlin.jvm.functions.Function1<FragmentBuilder, Unit>? = null
        set(value) {
            field = value
            if (value != null) fragment { value.invoke(it) }
        }
}

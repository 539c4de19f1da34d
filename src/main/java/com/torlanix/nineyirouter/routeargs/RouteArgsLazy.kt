package com.torlanix.nineyirouter.routeargs

import android.os.Bundle
import kotlin.reflect.KClass

/**
 * A destination's arguments read lazily: on first use the bundle from [argumentProducer] is turned
 * into [Args] by the args class's static `fromBundle(Bundle)`, and kept.
 */
class RouteArgsLazy<Args : Any>(
    private val argsClass: KClass<Args>,
    private val argumentProducer: () -> Bundle?,
) : Lazy<Args> {
    private var cached: Args? = null

    override val value: Args
        get() = cached ?: run {
            val arguments = argumentProducer() ?: throw IllegalStateException("${argsClass.java.name}: no arguments")
            val method = methods.getOrPut(argsClass) { argsClass.java.getMethod("fromBundle", Bundle::class.java) }
            @Suppress("UNCHECKED_CAST")
            (method.invoke(null, arguments) as Args).also { cached = it }
        }

    override fun isInitialized(): Boolean = cached != null

    private companion object {
        val methods = HashMap<KClass<*>, java.lang.reflect.Method>()
    }
}

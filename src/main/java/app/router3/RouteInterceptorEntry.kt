package app.router3

import com.torlanix.nineyirouter.airport.RouteInterceptor
import kotlin.reflect.KClass

/**
 * Internal wrapper pairing a [RouteInterceptor] [KClass] key with its [RouteInterceptorConfig].
 */
internal class RouteInterceptorEntry(
    val interceptorKey: KClass<out RouteInterceptor>,
) {
    /**
     * Each entry creates its own config for the same key, so hooks set here apply only to this
     * entry.
     */
    val config = RouteInterceptorConfig(interceptorKey)
}

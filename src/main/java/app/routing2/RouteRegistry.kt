/*
 * Keeps the app-wide route table and interceptor map, and `init` rebuilds them. `init` clears both
 * maps, parses the routing XML, and registers the given global interceptors. `findRoute` then
 * turns a stored destination into a fresh `RouteMeta`. Any failure during parsing or registration
 * is rethrown as a `HandlerException` that carries the original message.
 */
package app.routing2

import android.content.Context
import android.os.Bundle
import app.routing.RouteDestinationModel
import app.routing.RouteXmlParser
import app.routing.RouterIds
import com.torlanix.nineyirouter.LoadRouteKeysAction
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.exception.HandlerException
import com.torlanix.nineyirouter.airport.RouteInterceptor
import com.torlanix.nineyirouter.interceptor.GlobalInterceptor

object RouteRegistry {

    internal var atlasCenter: RouteXmlParser? = null
    /**
     * Keyed by route path and shared with the load lambdas, which hand this same map to consumers
     * to fill.
     */
    val routeTable: HashMap<String, RouteDestinationModel> = HashMap()
    val interceptorMap: HashMap<String, RouteInterceptor> = HashMap()

    fun findRoute(path: String): RouteMeta? {
        // A path that is not in the table yields null instead of throwing.
        val v = routeTable[path] ?: return null
        // Extras are copied into a new Bundle with `putAll`, so adding keys to the returned meta's
        // bundle leaves the table entry unchanged.
        val m = RouteMeta(v.routeName, v.routeType, v.routeClass, v.routeCode, Bundle().apply { putAll(v.extras) },
            v.arguments, v.interceptors, v.parentTransInfo)
        m.enterAnim = v.enterAnim
        m.exitAnim = v.exitAnim
        m.popAnim = v.popAnim
        return m
    }

    fun registerInterceptors(interceptors: List<GlobalInterceptor>, loadInterceptorKey: LoadRouteKeysAction) {
        // Entries are keyed by class name, so with two interceptors of the same class only the
        // last one stays in the map. `keys` still lists both names, duplicate included.
        interceptors.forEach { interceptorMap[it.javaClass.name] = it }
        val keys = interceptors.map { it.javaClass.name }
        loadInterceptorKey.invoke(keys)
    }

    @Synchronized
    @Throws(HandlerException::class)
    fun init(context: Context, globalInterceptorList: List<GlobalInterceptor>, loadInterceptorKey: LoadRouteKeysAction) {
        // Both maps are cleared first so that a repeated `init` keeps no old entries.
        // `@Synchronized` stops two `init` calls from running interleaved.
        routeTable.clear()
        interceptorMap.clear()
        try {
            val m = RouteXmlParser()
            // `RouteTableLoadFallbackLambda` gives any consumer this object's `routeTable` to
            // populate.
            m.parseRouteXml(context, RouterIds.routing_router, RouteTableLoadFallbackLambda)
            // Set only after parsing returns without throwing.
            atlasCenter = m
            // 初始化 Interceptor
            registerInterceptors(globalInterceptorList, loadInterceptorKey)
        } catch (e: Exception) {
            throw HandlerException("NyRouter init atlas center exception! [${e.message}]")
        }

    }
}

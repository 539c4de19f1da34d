package app.router4

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta
import kotlin.reflect.KClass

/**
 * A provider declares the type it routes, tests input with accepts and builds the RouteMeta.
 */
abstract class RouteProvider<T : Any> {

    abstract fun getRouteType(): KClass<*>

    abstract fun accepts(type: T): Boolean

    abstract fun createRoute(activity: Context, data: Any?): RouteMeta
}

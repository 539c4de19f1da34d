package app.router4

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta
import kotlin.reflect.KClass

/**
 * A provider declares the type it routes, tests input with accepts and builds the RouteMeta
 * (null when the input carries too little to build one).
 */
abstract class RouteProvider<T : Any> {

    abstract fun getRouteType(): KClass<*>

    abstract fun accepts(target: T): Boolean

    abstract fun createRoute(context: Context, target: T): RouteMeta?
}

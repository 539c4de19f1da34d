package app.routing

import android.os.Bundle
import app.routing2.RouteType
import com.torlanix.nineyirouter.routeargs.RouteArgument

/**
 * One entry of the route table, read from the routing XML or declared in code: the destination's
 * name (its route key), kind, class, launch flag and animations, its arguments with their
 * defaults ([extras]) and the interceptors that guard it.
 */
class RouteDestinationModel(
    val name: String,
    val routeType: RouteType,
    val className: String,
    val resourceId: Int,
    val flag: Int?,
    val enterAnim: Int = -1,
    val exitAnim: Int = -1,
) {
    var popAnim: Int = -1
    var parentTransInfo: ParentTransInfo? = null
    val extras: Bundle = Bundle()
    val arguments: MutableList<RouteArgument> = mutableListOf()
    val interceptors: MutableList<String> = mutableListOf()

    val routeName: String get() = name
    val routeKey: String get() = name
    val routeClass: String get() = className
    val routeCode: Int get() = resourceId

    fun addArgument(argument: RouteArgument) {
        arguments.add(argument)
    }

    fun addInterceptor(className: String) {
        interceptors.add(className)
    }

    /** Runs [block] on a fresh InfoBuilder and keeps the bundle it wrote as default extras. */
    fun withInfo(block: (InfoBuilder) -> Unit) {
        val info = InfoBuilder()
        block(info)
        extras.putAll(info.bundle)
    }
}

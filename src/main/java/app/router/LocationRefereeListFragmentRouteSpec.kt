/*
 * Route spec for LocationRefereeListFragment taking LocationRefereeListFragmentArgs and declaring
 * no interceptors; interceptors yields a new empty list on every read.
 */
package app.router

import app.router.provider.RouteProvider
import com.torlanix.base.router.args.LocationRefereeListFragmentArgs
import kotlin.reflect.KClass

object LocationRefereeListFragmentRouteSpec : RouteProvider {
    override val key: String
       get() = "com.torlanix.base.router.args.LocationRefereeListFragment"

    override val interceptors: ArrayList<String>
       get() = arrayListOf()

    override val argsClass: KClass<*>
       get() = LocationRefereeListFragmentArgs::class
}

/*
 * Route spec for O2OLocationListFragment taking O2OLocationListFragmentArgs, with no interceptors;
 * O2OLocationListFragmentRegistration binds it to the fragment's class name.
 */
package app.router

import app.router.provider.RouteProvider
import com.torlanix.base.router.args.O2OLocationListFragmentArgs
import kotlin.reflect.KClass

object O2OLocationListFragmentRouteSpec : RouteProvider {
    override val key: String
       get() = "com.torlanix.base.router.args.O2OLocationListFragment"

    override val interceptors: ArrayList<String>
       get() = arrayListOf()

    override val argsClass: KClass<*>
       get() = O2OLocationListFragmentArgs::class
}

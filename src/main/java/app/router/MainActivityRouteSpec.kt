/*
 * Route spec for MainActivity taking MainActivityArgs, with no interceptors; each interceptors
 * read returns a fresh empty ArrayList.
 */
package app.router

import app.router.provider.RouteProvider
import com.torlanix.base.router.args.MainActivityArgs
import kotlin.reflect.KClass

object MainActivityRouteSpec : RouteProvider {
    override val key: String
       get() = "com.torlanix.base.router.args.MainActivity"
    override val interceptors: ArrayList<String>
       get() = arrayListOf()
    override val argsClass: KClass<*>
       get() = MainActivityArgs::class
}

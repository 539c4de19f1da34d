/*
 * Route spec for StoreStockQueryResultFragment taking StoreStockQueryResultFragmentArg, with no
 * interceptors; StoreStockQueryResultFragmentRegistration binds it to the fragment's class name.
 */
package app.router

import app.router.provider.RouteProvider
import com.torlanix.base.router.args.StoreStockQueryResultFragmentArg
import kotlin.reflect.KClass

object StoreStockQueryResultFragmentRouteSpec : RouteProvider {
    override val key: String
       get() = "com.torlanix.base.router.args.StoreStockQueryResultFragment"
    override val interceptors: ArrayList<String>
       get() {
            // A new empty list on each read.
            return ArrayList<String>()
        }
    override val argsClass: KClass<*>
       get() = StoreStockQueryResultFragmentArg::class
}

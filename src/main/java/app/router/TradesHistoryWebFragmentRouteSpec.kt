/*
 * Route spec for TradesHistoryWebFragment taking TradesHistoryWebFragmentArgs, with
 * LoginInterceptor, listed by class name, as its only interceptor.
 */
package app.router

import app.router.provider.RouteProvider
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.TradesHistoryWebFragmentArgs
import kotlin.reflect.KClass

object TradesHistoryWebFragmentRouteSpec : RouteProvider {
    override val interceptors: ArrayList<String>
       get() {
            // Rebuilt on every read, so a caller adding or removing entries changes only its own
            // copy.
            val interceptors = ArrayList<String>()
            interceptors.add(LoginInterceptor::class.java.name)
            return interceptors
        }

    override val argsClass: KClass<*>
       get() = TradesHistoryWebFragmentArgs::class

    override val key: String
       get() = "com.torlanix.base.router.args.TradesHistoryWebFragment"
}

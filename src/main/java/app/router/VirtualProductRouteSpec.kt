/*
 * Route spec for the virtual product screen taking VirtualProductArgs; its key sits in the
 * virtualproduct subpackage rather than directly in the args package.
 */
package app.router

import app.router.provider.RouteProvider
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.virtualproduct.VirtualProductArgs
import kotlin.reflect.KClass

object VirtualProductRouteSpec : RouteProvider {
    override val key: String
       get() = "com.torlanix.base.router.args.virtualproduct.VirtualProduct"
    override val interceptors: ArrayList<String>
       get() {
            // Each read yields a new list holding LoginInterceptor's class name, so edits made by
            // callers never carry over.
            val interceptors = ArrayList<String>()
            interceptors.add(LoginInterceptor::class.java.name)
            return interceptors
        }
    override val argsClass: KClass<*>
       get() = VirtualProductArgs::class
}

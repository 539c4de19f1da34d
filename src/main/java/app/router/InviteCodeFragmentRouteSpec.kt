/*
 * Route spec for InviteCodeFragment, keyed by an args-package name, taking FragmentArgsBase args
 * and listing LoginInterceptor by class name as its interceptor.
 */
package app.router

import app.router.args.FragmentArgsBase
import app.router.provider.RouteProvider
import com.torlanix.base.router.LoginInterceptor
import kotlin.reflect.KClass

object InviteCodeFragmentRouteSpec : RouteProvider {
    override val key: String
       get() = "com.torlanix.base.router.args.InviteCodeFragment"
    override val interceptors: ArrayList<String>
       get() {
            // The list is rebuilt on every read, so a caller's changes are not seen later.
            val interceptors = ArrayList<String>()
            interceptors.add(LoginInterceptor::class.java.name)
            return interceptors
        }

    override val argsClass: KClass<*>
       get() = FragmentArgsBase::class
}

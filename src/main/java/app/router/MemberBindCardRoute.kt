/*
 * Provides a route keyed by a fixed string, taking FragmentArgsBase arguments and naming
 * LoginInterceptor as its one interceptor.
 */
package app.router

import com.torlanix.base.router.LoginInterceptor
import kotlin.reflect.KClass
import route.RouteProvider
import fragmentargs.FragmentArgsBase

object MemberBindCardRoute : RouteProvider {
    /**
     * The key is a literal rather than being derived from a class, so renaming classes leaves it
     * unchanged.
     */
    override val key: String get() {
        return "com.torlanix.base.router.args.MemberBindCardFragment"
    }

    override val argsClass: KClass<out Any> get() {
        return FragmentArgsBase::class
    }

    override val interceptors: ArrayList<String> get() {
        return arrayListOf(LoginInterceptor::class.java.name)
    }


}

package app.router

import com.torlanix.base.router.LoginInterceptor
import kotlin.reflect.KClass
import route.RouteProvider
import navargs.FragmentArgsBase

/**
 * Route for the member bind card screen; its key string must match what callers look up, and
 * navigation passes through the login interceptor.
 */
object MemberBindCardRoute : RouteProvider {
    override fun getKey(): String {
        return "com.torlanix.base.router.args.MemberBindCardFragment"
    }

    override fun getArgsClass(): KClass<out Any> {
        return FragmentArgsBase::class
    }

    override fun getInterceptors(): ArrayList<String> {
        // Only LoginInterceptor runs before this route.
        return arrayListOf(LoginInterceptor::class.java.name)
    }


}

/*
 * Route spec for the forgotten-member-card bind fragment, keyed by a name in the args package,
 * taking FragmentArgsBase args and listing LoginInterceptor as its interceptor.
 */
package app.router

import app.router.args.FragmentArgsBase
import app.router.provider.RouteProvider
import com.torlanix.base.router.LoginInterceptor
import kotlin.reflect.KClass

object ForgottenMemberCardBindRouteSpec : RouteProvider {
    override val interceptors: ArrayList<String>
       get() {
            // Built anew on every read, so a caller's edits never reach later reads.
            val interceptors = ArrayList<String>()
            interceptors.add(LoginInterceptor::class.java.name)
            return interceptors
        }

    override val argsClass: KClass<*>
       get() = FragmentArgsBase::class

    override val key: String
       get() = "com.torlanix.base.router.args.ForgottenMemberCardBindFragment"
}

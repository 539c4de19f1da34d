/*
 * Provides a route with a literal key, FragmentArgsBase from navargs as its argument type, and
 * LoginInterceptor's class name as its only interceptor.
 */
package app.router

import com.torlanix.base.router.LoginInterceptor
import kotlin.reflect.KClass
import route.RouteProvider
import navargs.FragmentArgsBase

object MemberLoyaltyPointRoute : RouteProvider {
    override val key: String get() {
        return "com.torlanix.base.router.args.MemberLoyaltyPoint"
    }

    override val argsClass: KClass<out Any> get() {
        return FragmentArgsBase::class
    }

    /**
     * The interceptor is named by its class name string, not passed as an instance.
     */
    override val interceptors: ArrayList<String> get() {
        return arrayListOf(LoginInterceptor::class.java.name)
    }


}

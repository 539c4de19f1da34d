/*
 * Provides a route with a literal key, MemberCardPrivacyPolicyArgs as its argument type, and
 * LoginInterceptor's class name as its only interceptor.
 */
package app.router

import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.MemberCardPrivacyPolicyArgs
import kotlin.reflect.KClass
import route.RouteProvider

object MemberCardPrivacyPolicyRoute : RouteProvider {
    /**
     * The key is a literal string that does not depend on argsClass.
     */
    override val key: String get() {
        return "com.torlanix.base.router.args.MemberCardPrivacyPolicy"
    }

    override val argsClass: KClass<out Any> get() {
        return MemberCardPrivacyPolicyArgs::class
    }

    override val interceptors: ArrayList<String> get() {
        return arrayListOf(LoginInterceptor::class.java.name)
    }


}

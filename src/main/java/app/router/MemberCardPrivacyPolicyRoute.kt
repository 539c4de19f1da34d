package app.router

import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.MemberCardPrivacyPolicyArgs
import kotlin.reflect.KClass
import route.RouteProvider

/**
 * Route for the member card privacy policy; the key string is the lookup identity.
 */
object MemberCardPrivacyPolicyRoute : RouteProvider {
    override fun getKey(): String {
        return "com.torlanix.base.router.args.MemberCardPrivacyPolicy"
    }

    override fun getArgsClass(): KClass<out Any> {
        return MemberCardPrivacyPolicyArgs::class
    }

    override fun getInterceptors(): ArrayList<String> {
        // LoginInterceptor runs before this page opens.
        return arrayListOf(LoginInterceptor::class.java.name)
    }


}

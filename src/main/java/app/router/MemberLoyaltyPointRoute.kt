package app.router

import com.torlanix.base.router.LoginInterceptor
import kotlin.reflect.KClass
import route.RouteProvider
import navargs.FragmentArgsBase

/**
 * Route for member loyalty points; it takes the base fragment args.
 */
object MemberLoyaltyPointRoute : RouteProvider {
    override fun getKey(): String {
        return "com.torlanix.base.router.args.MemberLoyaltyPoint"
    }

    override fun getArgsClass(): KClass<out Any> {
        return FragmentArgsBase::class
    }

    override fun getInterceptors(): ArrayList<String> {
        // Only LoginInterceptor runs before this route.
        return arrayListOf(LoginInterceptor::class.java.name)
    }


}

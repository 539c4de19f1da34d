package app.router

import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.MemberCardManagerActivityArgs
import kotlin.reflect.KClass
import route.RouteProvider

/**
 * Route for the member card manager activity; the key string is the lookup identity.
 */
object MemberCardManagerActivityRoute : RouteProvider {
    override fun getKey(): String {
        return "com.torlanix.base.router.args.MemberCardManagerActivity"
    }

    override fun getArgsClass(): KClass<out Any> {
        return MemberCardManagerActivityArgs::class
    }

    override fun getInterceptors(): ArrayList<String> {
        // LoginInterceptor runs before this activity opens.
        return arrayListOf(LoginInterceptor::class.java.name)
    }


}

/*
 * Provides a route with a literal key, MemberCardManagerActivityArgs as its argument type, and
 * LoginInterceptor's class name as its only interceptor.
 */
package app.router

import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.MemberCardManagerActivityArgs
import kotlin.reflect.KClass
import route.RouteProvider

object MemberCardManagerActivityRoute : RouteProvider {
    override val key: String
       get() = "com.torlanix.base.router.args.MemberCardManagerActivity"

    override val argsClass: KClass<out Any>
       get() = MemberCardManagerActivityArgs::class

    /**
     * Each access returns a new one-item list.
     */
    override val interceptors: ArrayList<String>
       get() = arrayListOf(LoginInterceptor::class.java.name)


}

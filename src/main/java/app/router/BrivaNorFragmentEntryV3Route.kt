/*
 * Supplies one route's fixed string key, FragmentArgsBase as its argument type, and
 * LoginInterceptor's class name as its only interceptor.
 */
package app.router

import com.torlanix.base.router.LoginInterceptor
import kotlin.reflect.KClass
import routeproviders.RouteProvider
import fragmentargs.FragmentArgsBase

object BrivaNorFragmentEntryV3Route : RouteProvider {
    override val key: String get() {
        return "com.torlanix.base.router.args.BrivaNorFragmentEntryV3"
    }

    override val argsClass: KClass<out Any> get() {
        return FragmentArgsBase::class
    }

    /**
     * Each read builds a new list, so edits made to a returned list are lost.
     */
    override val interceptors: ArrayList<String> get() {
        return arrayListOf(LoginInterceptor::class.java.name)
    }


}

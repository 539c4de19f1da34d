/*
 * Route spec for HotSaleRankingActivity with FragmentArgsBase args and no interceptors; each read
 * of interceptors returns a new empty list.
 */
package app.router

import app.router.args.FragmentArgsBase
import app.router.provider.RouteProvider
import kotlin.reflect.KClass

object HotSaleRankingActivityRouteSpec : RouteProvider {
    override val key: String
       get() = "com.torlanix.base.router.args.HotSaleRankingActivity"
    override val interceptors: ArrayList<String>
       get() = arrayListOf()
    override val argsClass: KClass<*>
       get() = FragmentArgsBase::class
}

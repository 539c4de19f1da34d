/*
 * Describes the store stock query fragment route: no interceptors, StoreStockQueryFragmentArg
 * arguments, and a fixed string key.
 */
package app.router

import app.routing.provider.RouteProvider
import com.torlanix.base.router.args.StoreStockQueryFragmentArg

/**
 * StoreStockQueryFragment Route Info
 */
internal object StoreStockQueryFragmentRouteInfo : RouteProvider {

  override val interceptors get() = arrayListOf<String>()

  override val argsClass get() = StoreStockQueryFragmentArg::class

  override val key get() = "com.torlanix.base.router.args.StoreStockQueryFragment"
}

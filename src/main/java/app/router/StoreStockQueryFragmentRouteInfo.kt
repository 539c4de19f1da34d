package app.router

import app.routing.provider.RouteProvider
import com.torlanix.base.router.args.StoreStockQueryFragmentArg

/**
 * StoreStockQueryFragment Route Info
 */
internal object StoreStockQueryFragmentRouteInfo : RouteProvider {

  /**
   * Returns an empty list, so no interceptor runs for this route.
   */
  override fun getInterceptors() = arrayListOf<String>()

  override fun getArgsClass() = StoreStockQueryFragmentArg::class

  /**
   * Lookups must use this exact string.
   */
  override fun getKey() = "com.torlanix.base.router.args.StoreStockQueryFragment"
}

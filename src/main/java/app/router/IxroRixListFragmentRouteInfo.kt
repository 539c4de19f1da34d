package app.router

import app.routing.provider.RouteProvider
import com.torlanix.base.router.args.IxroRixListFragmentArgs

/**
 * IxroRixListFragment Route Info
 */
internal object IxroRixListFragmentRouteInfo : RouteProvider {

  /**
   * Returns an empty list, so no interceptor runs for this route.
   */
  override fun getInterceptors() = arrayListOf<String>()

  override fun getArgsClass() = IxroRixListFragmentArgs::class

  /**
   * Lookups must use this exact string.
   */
  override fun getKey() = "com.torlanix.base.router.args.IxroRixListFragment"
}

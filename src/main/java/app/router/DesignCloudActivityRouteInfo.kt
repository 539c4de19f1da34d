package app.router

import app.routing.provider.RouteProvider
import com.torlanix.base.router.args.DesignCloudActivityArgs

/**
 * DesignCloudActivity Route Info
 */
internal object DesignCloudActivityRouteInfo : RouteProvider {

  /**
   * Returns an empty list, so no interceptor runs for this route.
   */
  override fun getInterceptors() = arrayListOf<String>()

  override fun getArgsClass() = DesignCloudActivityArgs::class

  /**
   * Lookups must use this exact string.
   */
  override fun getKey() = "com.torlanix.base.router.args.DesignCloudActivity"
}

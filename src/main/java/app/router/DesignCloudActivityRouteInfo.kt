/*
 * Supplies the design-cloud route's key, its argument class DesignCloudActivityArgs, and an empty
 * interceptor list that is rebuilt on every access.
 */
package app.router

import app.routing.provider.RouteProvider
import com.torlanix.base.router.args.DesignCloudActivityArgs

/**
 * DesignCloudActivity Route Info
 */
internal object DesignCloudActivityRouteInfo : RouteProvider {

  override val interceptors get() = arrayListOf<String>()

  override val argsClass get() = DesignCloudActivityArgs::class

  override val key get() = "com.torlanix.base.router.args.DesignCloudActivity"
}

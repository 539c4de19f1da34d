/*
 * Tells the router that the coupon offline-use route has no interceptors and takes
 * CouponOfflineUseActivityArgs, under the key the route factory looks up.
 */
package app.router

import app.routing.provider.RouteProvider
import com.torlanix.module.coupon.router.CouponOfflineUseActivityArgs

/**
 * CouponOfflineUseActivity Route Info
 */
internal object CouponOfflineUseRouteInfo : RouteProvider {

  override val interceptors get() = arrayListOf<String>()

  override val argsClass get() = CouponOfflineUseActivityArgs::class

  override val key get() = "com.torlanix.module.coupon.router.CouponOfflineUse"
}

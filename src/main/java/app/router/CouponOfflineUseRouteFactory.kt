/*
 * Looks up the route under the same key CouponOfflineUseRouteInfo declares, then attaches the
 * given arguments as its bundle.
 */
package app.router

import app.intent.RouteFactory
import com.torlanix.module.coupon.router.CouponOfflineUseActivityArgs
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta

fun RouteFactory.toRouteMeta(args: CouponOfflineUseActivityArgs): RouteMeta {
  // Renaming this key string without renaming CouponOfflineUseRouteInfo.key would break the
  // lookup.
  return NyRouter.findRoute("com.torlanix.module.coupon.router.CouponOfflineUse").apply {
    withInfo(CouponOfflineUseBundleSetter(args))
  }
}

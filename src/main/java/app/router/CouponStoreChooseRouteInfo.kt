/*
 * Describes the coupon store-choose route with no interceptors; because each property is a getter,
 * every read of interceptors returns a new empty list.
 */
package app.router

import app.routing.provider.RouteProvider
import com.torlanix.base.router.args.coupon.CouponStoreChooseActivityArg

/**
 * CouponStoreChoose Route Info
 */
internal object CouponStoreChooseRouteInfo : RouteProvider {

  override val interceptors get() = arrayListOf<String>()

  override val argsClass get() = CouponStoreChooseActivityArg::class

  override val key get() = "com.torlanix.base.router.args.coupon.CouponStoreChooseActivity"
}

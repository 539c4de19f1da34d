package app.router

import app.intent.RouteFactory
import com.torlanix.base.router.args.coupon.CouponStoreChooseActivityArg
import com.torlanix.nineyirouter.RouteMeta

/** The coupon module's routes under the names the coupon detail calls. */
object CouponRoutes {
    /** The store picker for collecting the coupon [arg] names at a store (RouteFactory.couponStoreChooseRoute). */
    fun toStoreChoose(arg: CouponStoreChooseActivityArg): RouteMeta = RouteFactory.couponStoreChooseRoute(arg)
}

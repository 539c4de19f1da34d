package couponroute

import app.intent.RouteFactory
import app.router.toRouteMeta
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.module.coupon.router.CouponOfflineUseActivityArgs

/** The offline-use page's route for [args] (RouteFactory.toRouteMeta). */
fun couponOfflineUseRoute(args: CouponOfflineUseActivityArgs): RouteMeta = RouteFactory.toRouteMeta(args)

/*
 * Pairs the CouponOfflineUseActivity class name with CouponOfflineUseRouteInfo;
 * CouponRoutesRegistration applies it first of its three coupon registrations.
 */
package app.router

import com.torlanix.module.coupon.ui.use.offline.CouponOfflineUseActivity
import routing.RouteDestination

internal object CouponOfflineUseActivityRegistration : (RouteDestination) -> Unit {

    override fun invoke(nyactivity: RouteDestination) {
        nyactivity.bindEntry(
            CouponOfflineUseActivity::class.java.name,
            CouponOfflineUseRouteInfo,
        )
    }
}

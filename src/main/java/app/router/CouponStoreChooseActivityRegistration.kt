/*
 * Pairs the CouponStoreChooseActivity class name with CouponStoreChooseRouteInfo; it is the second
 * registration CouponRoutesRegistration applies.
 */
package app.router

import com.torlanix.module.coupon.uiv2.take.CouponStoreChooseActivity
import routing.RouteDestination

internal object CouponStoreChooseActivityRegistration : (RouteDestination) -> Unit {

    override fun invoke(nyactivity: RouteDestination) {
        nyactivity.bindEntry(CouponStoreChooseActivity::class.java.name, CouponStoreChooseRouteInfo)
    }
}

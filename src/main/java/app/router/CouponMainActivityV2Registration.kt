/*
 * Pairs the CouponMainActivityV2 class name with CouponMainActivityV2Route;
 * CouponRoutesRegistration passes this object to the builder's activity call.
 */
package app.router

import com.torlanix.module.coupon.uiv2.main.CouponMainActivityV2
import routing.RouteDestination

internal object CouponMainActivityV2Registration : (RouteDestination) -> Unit {

    override fun invoke(nyactivity: RouteDestination) {
        nyactivity.bindEntry(CouponMainActivityV2::class.java.name, CouponMainActivityV2Route)
    }
}

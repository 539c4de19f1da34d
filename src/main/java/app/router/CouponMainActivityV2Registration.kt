package app.router

import routing.RouteDestination

/**
 * Binds the coupon main screen to CouponMainActivityV2Route during coupon registration.
 */
internal object CouponMainActivityV2Registration : (RouteDestination) -> Unit {

    override fun invoke(nyactivity: RouteDestination) {
        // The activity's name written out: it is not in the build yet.
        nyactivity.bindEntry("com.torlanix.module.coupon.uiv2.main.CouponMainActivityV2", CouponMainActivityV2Route)
    }
}

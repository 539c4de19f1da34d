package app.router

import routing.RouteDestination

/**
 * Binds the store-choose screen when CouponRoutesRegistration runs.
 */
internal object CouponStoreChooseActivityRegistration : (RouteDestination) -> Unit {

    override fun invoke(nyactivity: RouteDestination) {
        // The activity's name written out: it is not in the tree yet.
        nyactivity.bindEntry("com.torlanix.module.coupon.uiv2.take.CouponStoreChooseActivity", CouponStoreChooseRouteInfo)
    }
}

/*
 * Registers the three coupon activities on a ScreenRouteBuilder by passing each registration
 * object to activity, in the order listed.
 */
package app.router

import routing.ScreenRouteBuilder

internal object CouponRoutesRegistration : (ScreenRouteBuilder) -> Unit {

    override fun invoke(builder: ScreenRouteBuilder) {
        builder.apply {
            activity(CouponOfflineUseActivityRegistration)
            activity(CouponStoreChooseActivityRegistration)
            activity(CouponMainActivityV2Registration)
        }
    }
}

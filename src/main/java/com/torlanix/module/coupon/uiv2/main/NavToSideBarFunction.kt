package com.torlanix.module.coupon.uiv2.main

import app.coupon.ui.WithInfoFlagsLambda
import route.RouteFactory

internal class NavToSideBarFunction(
    private val activity: CouponMainActivityV2
) : () -> Unit {
    /**
     * This opens the navigation page route with the WithInfoFlagsLambda extras, with no request
     * option.
     */
    override fun invoke() {
        RouteFactory.navigationPageRoute().apply {
            f(WithInfoFlagsLambda)
        }.b(activity, null)
    }
}

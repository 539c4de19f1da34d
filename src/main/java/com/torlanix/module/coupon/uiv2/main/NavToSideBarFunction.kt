/*
 * Opens the navigation page route, which is the side bar, with WithInfoFlagsLambda applied and the
 * coupon activity as the source.
 */
package com.torlanix.module.coupon.uiv2.main

import app.coupon.ui.WithInfoFlagsLambda
import app.intent.RouteFactory
import app.router.navigationPageRoute

internal class NavToSideBarFunction(
    private val activity: CouponMainActivityV2
) : () -> Unit {
    override fun invoke() {
        RouteFactory.navigationPageRoute().apply {
            withInfo(WithInfoFlagsLambda)
        }.navigate(activity, null)
    }
}

/*
 * Opens the login main route with WithInfoLambda applied, starting from the coupon activity with a
 * null second argument.
 */
package com.torlanix.module.coupon.uiv2.main

import app.coupon.ui.WithInfoLambda
import app.intent.RouteFactory as LoginRouteFactory

internal class NavToLoginFunction(
    private val activity: CouponMainActivityV2
) : () -> Unit {
    override fun invoke() {
        LoginRouteFactory.loginMainRouteWith().apply {
            withInfo(WithInfoLambda)
        }.navigate(activity, null)
    }
}

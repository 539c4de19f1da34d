package com.torlanix.module.coupon.uiv2.main

import app.coupon.ui.WithInfoLambda
import loginroute.LoginRouteFactory

internal class NavToLoginFunction(
    private val activity: CouponMainActivityV2
) : () -> Unit {
    /**
     * This opens the login main route with WithInfoLambda applied and no extra options.
     */
    override fun invoke() {
        LoginRouteFactory.loginMainRouteWith().apply {
            f(WithInfoLambda)
        }.b(activity, null)
    }
}

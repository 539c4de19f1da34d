/*
 * Wraps the main view model's resetInitState as a no-argument function the list binding can call.
 */
package com.torlanix.module.coupon.uiv2.main

import app.coupon.ui.CouponMainViewModel

class ResetInitStateFunction(
    private val viewModel: CouponMainViewModel,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.resetInitState()
    }

}

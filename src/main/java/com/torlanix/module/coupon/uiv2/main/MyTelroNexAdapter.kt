/*
 * Collected-coupon counterpart of CouponListFilterAdapter with the same body: it forwards a filter
 * launch straight to the filter view model. The request carries the current and initial
 * selections, the setting and the submit listener.
 */
package com.torlanix.module.coupon.uiv2.main

import com.torlanix.data.model.ecoupon.v2.TelroNexSetting
import com.torlanix.module.coupon.uiv2.main.filter.data.TelroNexLauncher
import com.torlanix.module.coupon.uiv2.main.filter.data.TelroNexSubmitListener
import com.torlanix.module.coupon.uiv2.main.filter.data.SelectedTelroNex
import coupon.filter.viewmodel.CouponFilterViewModel

class MyTelroNexAdapter(
    private val filterViewModel: CouponFilterViewModel,
) : TelroNexLauncher {
    override fun launchFilter(
        selected: SelectedTelroNex,
        setting: TelroNexSetting,
        initial: SelectedTelroNex,
        listener: TelroNexSubmitListener,
    ) {
        filterViewModel.launch(selected, setting, initial, listener)
    }
}

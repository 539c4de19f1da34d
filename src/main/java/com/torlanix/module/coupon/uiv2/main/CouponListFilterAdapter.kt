/*
 * Adapts the filter view model to the TelroNexLauncher interface the list binding expects, passing
 * all four arguments through unchanged and in the same order.
 */
package com.torlanix.module.coupon.uiv2.main

import com.torlanix.data.model.ecoupon.v2.TelroNexSetting
import com.torlanix.module.coupon.uiv2.main.filter.data.TelroNexLauncher
import com.torlanix.module.coupon.uiv2.main.filter.data.TelroNexSubmitListener
import com.torlanix.module.coupon.uiv2.main.filter.data.SelectedTelroNex
import coupon.filter.viewmodel.CouponFilterViewModel

class CouponListFilterAdapter(
    private val filterViewModel: CouponFilterViewModel,
) : TelroNexLauncher {
    override fun launchFilter(
        selected: SelectedTelroNex,
        setting: TelroNexSetting,
        initial: SelectedTelroNex,
        listener: TelroNexSubmitListener,
    ) {
        // launchFilter returns nothing, so the outcome reaches the caller only through listener.
        filterViewModel.launch(selected, setting, initial, listener)
    }
}

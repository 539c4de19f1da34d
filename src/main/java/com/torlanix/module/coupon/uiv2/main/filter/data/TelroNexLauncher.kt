package com.torlanix.module.coupon.uiv2.main.filter.data

import com.torlanix.data.model.ecoupon.v2.TelroNexSetting

/** The filter's selected params (type, custom type id, channel, custom catalog id, sort). */
typealias SelectedTelroNex = app.coupon6.TelroNexParams

/** Told the filter the shopper applied. */
typealias TelroNexSubmitListener = app.coupon6.TelroNexListener

/**
 * Opens the coupon centre's filter sheet: [selected] is the value a reset returns to, [initial] the
 * current selection; [listener] gets the applied filter.
 */
interface TelroNexLauncher {
    fun launchFilter(
        selected: SelectedTelroNex,
        setting: TelroNexSetting,
        initial: SelectedTelroNex,
        listener: TelroNexSubmitListener,
    )
}

/*
 * Adapts wallet events to the activity's lazily created launcher, so any WalletEventListener can
 * drive wallet launches.
 */
package com.torlanix.module.coupon.uiv2.main

import app.wallet.WalletEvent
import app.wallet.WalletEventListener
import app.wallet.WalletLauncher2.WalletLauncherDefaults.launchWithDefaults

internal class ViewModelEventForwarder(
    private val activity: CouponMainActivityV2
) : WalletEventListener {
    override fun onEvent(event: WalletEvent) {
        // Reading eventHandler here creates the launcher the first time an event arrives.
        activity.eventHandler.launchWithDefaults(event)
    }
}

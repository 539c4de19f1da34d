/*
 * Forwards every wallet event to the given launcher through launchWithDefaults, with no filtering.
 */
package app.resource

import app.wallet.WalletEvent
import app.wallet.WalletEventListener
import app.wallet.WalletLauncher2
import app.wallet.WalletLauncher2.WalletLauncherDefaults.launchWithDefaults

class WalletClickListener(
    private val walletLauncher: WalletLauncher2
): WalletEventListener {
    override fun onEvent(event: WalletEvent) {
        walletLauncher.launchWithDefaults(event)
    }
}

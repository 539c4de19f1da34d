/*
 * A no-argument callback that launches the holder's launcher with a WalletInfo for the PayOffline
 * page, carrying payload, offlineAllowed and showConfirmation.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.WalletPage

class PayOfflineLauncher(
    private val launcherHolder: LocalePreferences,
    private val payload: String,
    private val offlineAllowed: Boolean,
    private val showConfirmation: Boolean
) : () -> Unit {
    override fun invoke() {
        launcherHolder.launcher.launch(
            WalletInfo(
                payload,
                WalletPage.PayOffline,
                offlineAllowed,
                showConfirmation
            )
        )
    }
}

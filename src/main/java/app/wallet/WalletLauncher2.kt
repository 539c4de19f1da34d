package app.wallet

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.settings.AppConfig
import app.wallet.ui.WalletResult

interface WalletLauncher2 {
    fun setOnResult(listener: (WalletResult) -> Unit)
    fun setOnFinished(listener: (Boolean) -> Unit)
    fun bind(owner: LifecycleOwner)
    fun launch(type: WalletEvent, shouldVerify: Boolean, shouldWelcome: Boolean)
    fun openRedirect(context: Context, redirectUrl: String)

    /**
     * [launch] as the main page calls it (shopmain.WalletListener with the event alone, the wallet
     * type dialog with all three): by default verified, with the welcome step as the feature flag says.
     */
    fun start(
        type: WalletEvent,
        shouldVerify: Boolean = true,
        shouldWelcome: Boolean = AppConfig.deviceConfig.features().wallet().isWalletWelcomeEnabled(),
    ) = launch(type, shouldVerify, shouldWelcome)

    object WalletLauncherDefaults {
        // Verification is always on; the welcome step follows the feature flag at call time.
        fun WalletLauncher2.launchWithDefaults(type: WalletEvent) {
            launch(
                type,
                shouldVerify = true,
                shouldWelcome = AppConfig.deviceConfig.features().wallet().isWalletWelcomeEnabled()
            )
        }

        /** [launchWithDefaults] in the form the sidebar's wallet items call it: the launcher first. */
        @JvmName("launchWithDefaultsOf")
        fun launchWithDefaults(launcher: WalletLauncher2, type: WalletEvent) = launcher.launchWithDefaults(type)
    }
}

/*
 * Deferred action that opens the wallet's confirm-to-pay page, passing a WalletUrlInfo built from
 * the captured key, flags and user id to the view's launcher.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.WalletPage

class ConfirmPayLauncher(val walletView: LocalePreferences, val apiKey: String, val userId: String, val currency: Boolean, val event: Boolean): () -> Unit {
    override fun invoke() {
        walletView.launcher.launch(
            WalletUrlInfo(
                apiKey,
                WalletPage.ConfirmToPay,
                currency,
                event,
                userId
            )
        )
    }
}

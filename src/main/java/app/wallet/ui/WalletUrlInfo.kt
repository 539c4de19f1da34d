package app.wallet.ui

import com.garravio.sdk.wallet.WalletPage

/**
 * Maps constructor fields straight onto the settings provider's getters, for example getAccountId
 * returns token and isRestricted returns shouldVerify.
 */
data class WalletUrlInfo(
    val token: String,
    val page: WalletPage,
    val shouldVerify: Boolean,
    val shouldWelcome: Boolean,
    val payUrl: String
) : WalletSettingsProvider() {
    override fun getAccountId() = token

    override fun getSettings() = page

    override fun isRestricted() = shouldVerify

    override fun isBiometricsEnabled() = shouldWelcome
}

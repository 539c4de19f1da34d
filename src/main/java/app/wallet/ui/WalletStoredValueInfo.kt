/*
 * Carries stored-value launch data and answers WalletSettingsProvider queries from it. The page
 * serves as settings, shouldVerify as restricted, shouldWelcome as the biometrics flag and token
 * as the account id.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.CardIdType
import com.garravio.sdk.wallet.WalletPage

internal data class WalletStoredValueInfo(
    val token: String,
    val page: WalletPage,
    val shouldVerify: Boolean,
    val shouldWelcome: Boolean,
    val id: String?,
    val idType: CardIdType
) : WalletSettingsProvider() {
    override fun getSettings(): WalletPage = page
    override fun isRestricted(): Boolean = shouldVerify
    override fun isBiometricsEnabled(): Boolean = shouldWelcome
    override fun getAccountId(): String = token
}

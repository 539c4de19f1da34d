/*
 * Carries a wallet flow outcome as a result code, a redirect URL and an error message.
 */
package app.wallet.ui

data class WalletResult(
    val resultCode: String,
    val redirectUrl: String,
    val errorMessage: String
) {
}

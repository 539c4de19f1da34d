/*
 * Suspends while requesting a transaction passcode reset, sending the new code together with a
 * GrantCode built from comment.
 */
package app.wallet.ui

suspend fun resetPasscode(
    recipient: WalletRepo, walletId: String,
    location: String, code: String, comment: String

) = recipient.api.getApi().resetTransactionPasscode(walletId, location, com.garravio.sdk.wallet.NewPasscodeData(code, true, com.garravio.sdk.wallet.GrantCode(comment)))

/*
 * Sends the entered code as a non-confirmation passcode for the user and returns the raw Retrofit
 * response to the caller.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.PasscodeData
import retrofit2.Response

suspend fun checkPasscodeSuspend(
    repo: WalletRepo,
    userId: String,
    token: String,
    code: String
): Response<Unit> {
    return repo.api.getApi().createTransactionPasscode(userId, token, PasscodeData(
        passcode = code,
        isConfirmation = false
    ))
}

/*
 * Keeps one verification attempt and, on execute, sends code and channel through the repository's
 * API client, returning that call's result as is.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.VerificationVerify

class VerifyVerificationCodeCoroutine(
    val repository: WalletRepo,
    val token: String,
    val userId: String,
    val code: String,
    val channel: String
) {
    suspend fun execute() = repository.api.getApi().verifyPasscodeVerification(
        token,
        userId,
        VerificationVerify(code, channel)
    )
}

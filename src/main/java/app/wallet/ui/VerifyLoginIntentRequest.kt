package app.wallet.ui

import com.garravio.sdk.wallet.VerifyCode

/**
 * Sends the entered [code] to the login intent [loginIntentId] (POST login-intents/{id}); the
 * answer is the wallet session (LoginSessionHandler.verifyCode).
 */
internal class VerifyLoginIntentRequest(
    private val repo: WalletRepo,
    private val code: String,
    private val loginIntentId: String
) {
    suspend operator fun invoke() = repo.api.getApi().submitLoginIntent(loginIntentId, VerifyCode(code))
}

package app.wallet.ui

import com.garravio.sdk.wallet.VerifyCode

class VerifyLoginLambda(
    private val repo: WalletRepo,
    private val username: String,
    private val passcode: String
) {
    suspend operator fun invoke(): WalletJsonResponse {
        // The passcode goes as its own argument and the username is wrapped in a VerifyCode.
        return repo.api.api.submitLoginIntent(passcode, VerifyCode(username))
    }
}

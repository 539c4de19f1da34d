/*
 * A suspending call that submits a login intent with the passcode and the username wrapped in
 * VerifyCode. It returns the raw Retrofit response carrying MultipassData.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.MultipassData
import com.garravio.sdk.wallet.VerifyCode
import retrofit2.Response

class VerifyLoginLambda(
    private val repo: WalletRepo,
    private val username: String,
    private val passcode: String
) {
    suspend operator fun invoke(): Response<MultipassData> {
        return repo.api.getApi().submitLoginIntent(passcode, VerifyCode(username))
    }
}

/*
 * A suspending call that asks the wallet API to replace the transaction passcode for an email and
 * session token. It returns the raw Retrofit response, so the caller checks success itself.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.GrantCode
import com.garravio.sdk.wallet.NewPasscodeData
import retrofit2.Response

class UpdatePasscodeLambda(
    private val repo: WalletRepo,
    private val email: String,
    private val sessionToken: String,
    private val newPasscode: String,
    private val oldPasscode: String
) : suspend () -> Response<Unit> {
    override suspend fun invoke(): Response<Unit> {
        return repo.api.getApi().updateTransactionPasscode(
            email,
            sessionToken, NewPasscodeData(
                newPasscode = newPasscode,
                isConfirmation = true,
                grant = GrantCode(oldPasscode)
            )
        )
    }
}

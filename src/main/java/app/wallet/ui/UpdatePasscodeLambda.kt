package app.wallet.ui

import com.garravio.sdk.wallet.GrantCode
import com.garravio.sdk.wallet.NewPasscodeData

class UpdatePasscodeLambda(
    private val repo: WalletRepo,
    private val email: String,
    private val sessionToken: String,
    private val newPasscode: String,
    private val oldPasscode: String
) {
    suspend operator fun invoke(): WalletJsonResponse {
        // The old passcode goes in as the grant, and the new one is always sent as already
        // confirmed.
        return repo.api.api.updateTransactionPasscode(
            email,
            sessionToken, NewPasscodeData(
                code = newPasscode,
                confirmed = true,
                grant = GrantCode(oldPasscode)
            )
        )
    }
}

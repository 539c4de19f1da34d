package app.wallet.ui

import com.garravio.sdk.wallet.GrantCode
import com.garravio.sdk.wallet.NewPasscodeData

class CheckUpdatePasscodeContinuation(
    val repo: WalletRepo,
    val oldPasscode: String,
    val newPasscode: String,
    val verifyToken: String,
    val deviceId: String,
) {
    /**
     * changePpin is false and the grant code carries the device id; the call suspends until the
     * API responds and any API error propagates.
     */
    suspend operator fun invoke() =
        repo.api.getApi()
            .updateTransactionPasscode(
                oldPpin = oldPasscode,
                newPpin = newPasscode,
                body = NewPasscodeData(
                    verifyToken = verifyToken,
                    changePpin = false,
                    grantCode = GrantCode(deviceId)
                )
            )
}

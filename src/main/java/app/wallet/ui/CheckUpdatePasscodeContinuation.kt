/*
 * Holds the old and new passcodes, verify token and device id, and sends the passcode update
 * request only when invoke runs, returning the raw Retrofit response.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.GrantCode
import com.garravio.sdk.wallet.NewPasscodeData
import retrofit2.Response

class CheckUpdatePasscodeContinuation(
    val repo: WalletRepo,
    val oldPasscode: String,
    val newPasscode: String,
    val verifyToken: String,
    val deviceId: String,
) : suspend () -> Response<Unit> {
    /**
     * The body adds a fixed false flag and a grant code built from the device id.
     */
    override suspend fun invoke(): Response<Unit> =
        repo.api.getApi()
            .updateTransactionPasscode(
                oldPasscode,
                newPasscode,
                NewPasscodeData(
                    verifyToken,
                    false,
                    GrantCode(deviceId)
                )
            )
}

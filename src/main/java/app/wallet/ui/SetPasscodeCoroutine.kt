/*
 * Wraps one createTransactionPasscode call as a suspend function object, so a caller can hold it,
 * invoke it later and get the raw Retrofit response back.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.PasscodeData
import retrofit2.Response

class SetPasscodeCoroutine(
    private val repository: WalletRepo,
    private val oldPasscode: String,
    private val newPasscode: String,
    private val passcode: String
) :
    suspend () -> Response<Unit> {
    override suspend operator fun invoke(): Response<Unit> {
        return repository.api.getApi()
            .createTransactionPasscode(
                oldPasscode, newPasscode,
                PasscodeData(passcode, true)
            )
    }
}

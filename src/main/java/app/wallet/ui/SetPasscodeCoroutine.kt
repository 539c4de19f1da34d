package app.wallet.ui

import com.garravio.sdk.wallet.PasscodeData

/**
 * Suspend lambda that sends the old and new passcode plus a PasscodeData built from passcode to
 * the wallet API; the result is returned untyped.
 */
class SetPasscodeCoroutine(
    private val repository: WalletRepo,
    private val oldPasscode: String,
    private val newPasscode: String,
    private val passcode: String
) :
    suspend () -> Any? {
    override suspend operator fun invoke(): Any? {
        return repository.apiProvider.getApi()
            .createTransactionPasscode(
                oldPasscode, newPasscode,
                PasscodeData(passcode, true)
            )
    }
}

package app.wallet.ui

import com.garravio.sdk.wallet.PasscodeData

suspend fun checkPasscodeSuspend(
    repo: WalletRepo,
    userId: String,
    token: String,
    code: String
): Any? {
    // isReset is false, so this creates a passcode rather than resetting one.
    return repo.apiProvider.getApi().createTransactionPasscode(userId, token, PasscodeData(
        passcode = code,
        isReset = false
    ))
}

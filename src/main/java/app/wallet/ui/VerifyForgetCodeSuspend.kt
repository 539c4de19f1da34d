package app.wallet.ui

import com.garravio.sdk.wallet.VerificationVerify

suspend fun verifyForgetCodeSuspend(
    repo: WalletRepo,
    accountId: String,
    token: String,
    code: String,
    passcode: String
): Any? {
    // The verification code and the new passcode are sent together in one request.
    return repo.apiProvider.getApi().confirmVerification(accountId, token, VerificationVerify(
        code = code,
        passcode = passcode
    ))
}

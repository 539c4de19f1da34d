package app.wallet.ui

import com.garravio.sdk.wallet.VerificationVerify

/**
 * Posts the code, with passcode in the channel field, to confirmVerification for the account and
 * returns what that call returns.
 */
suspend fun verifyForgetCodeSuspend(
    repo: WalletRepo,
    accountId: String,
    token: String,
    code: String,
    passcode: String
) = run {
    repo.api.getApi().confirmVerification(accountId, token, VerificationVerify(
        code = code,
        channel = passcode
    ))
}

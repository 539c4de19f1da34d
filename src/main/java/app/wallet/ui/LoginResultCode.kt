package app.wallet.ui

/**
 * How the wallet's multipass login (and the loads that share its error mapping) ended when it did
 * not succeed: the account needs verification first, or anything else (a system error).
 */
enum class LoginResultCode {
    SystemError,
    LoginVerificationRequired,
}

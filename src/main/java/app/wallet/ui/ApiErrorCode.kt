package app.wallet.ui

/**
 * The wallet API's error codes (a failed call's errorCode, matched by name) that its multipass sign-in tells apart
 * (MultipassLoginCoroutine): the account must be verified on this device first, or any other failure.
 */
enum class ApiErrorCode {
    SystemError,
    LoginVerificationRequired,
}

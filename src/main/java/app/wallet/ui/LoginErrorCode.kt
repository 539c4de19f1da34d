package app.wallet.ui

/**
 * Error codes of the duplicate-login code check (POST login-intents/{id}), matched by name ignoring
 * case (LoginSessionHandler.getDetails); an unknown code reads as SystemError.
 */
enum class LoginErrorCode {
    VerifiedCodeIncorrect,
    VerifiedCodeInvalid,
    ConsecutiveLoginAttemptFail,
    SystemError
}

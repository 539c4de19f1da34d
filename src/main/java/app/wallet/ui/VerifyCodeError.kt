package app.wallet.ui

/**
 * Why an entered verification code was refused, shown under the code field (VerifyScreen's message):
 * the code is malformed or no longer valid, or it does not match.
 */
enum class VerifyCodeError {
    Invalid,
    Incorrect,
}

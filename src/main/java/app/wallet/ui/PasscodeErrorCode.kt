package app.wallet.ui

/** Error codes of the passcode calls (grant, check), matched by name ignoring case. */
enum class PasscodeErrorCode {
    UserStatusIncorrect,
    PasscodeRestricted,
    UserPasscodeIncorrect,
    PasscodeIncorrect,
    PasscodeInvalid,
    PasscodeConfirmedIncorrect,
    SystemError
}

package app.wallet.ui

/** The passcode entry page's errors (GrantViewModel.errorType). */
enum class EnterErrorType {
    UserStatusIncorrect,
    PasscodeRestricted,
    UserPasscodeIncorrect,
    SystemError
}

/** The name PasscodeFragment uses for [EnterErrorType]. */
typealias PasscodeError = EnterErrorType

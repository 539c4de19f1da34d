package app.wallet.ui

/**
 * The wallet API's error codes for a refused passcode set or reset (WalletErrorMapper, WalletAuthHandler
 * turn them into PasscodeErrorType). The tree never spells the API's codes, so a code is the constant's name.
 */
enum class ServerErrorCode { UserStatusIncorrect, PasscodeInvalid, PasscodeConfirmedIncorrect, SystemError }

/** WalletErrorMapper's name for [ServerErrorCode]. */
typealias ForceLogoutEvent = ServerErrorCode

/** The constant of [T] named by this text ([ignoreCase] as asked); [default] for null or any other text. */
inline fun <reified T : Enum<T>> String?.toEnum(ignoreCase: Boolean = false, default: T): T =
    enumValues<T>().firstOrNull { it.name.equals(this, ignoreCase) } ?: default

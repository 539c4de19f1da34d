package app.wallet.ui

import androidx.fragment.app.FragmentActivity

/**
 * The dialog a wallet verification step ends in (showVerifyError, the verify view models' events).
 * [okAction] runs when its error dialog is confirmed: as PasscodeErrorType's, a user-status or fatal error
 * goes back, the others leave the user on the screen. fromRaw/fromPaymentMethod map a raw verify error by
 * name (VerifiedCodeRestricted is Restricted), anything else is SystemError.
 */
sealed class PasscodeDialogType(val okAction: (FragmentActivity) -> Unit = {}) {
    object Restricted : PasscodeDialogType()
    object TempRestricted : PasscodeDialogType()
    object UserVerifyFail : PasscodeDialogType()
    object SystemError : PasscodeDialogType()
    object UserStatusIncorrect : PasscodeDialogType({ activity -> activity.onBackPressedDispatcher.onBackPressed() })
    object SystemFatalError : PasscodeDialogType({ activity -> activity.onBackPressedDispatcher.onBackPressed() })

    companion object {
        fun fromPaymentMethod(method: RawPaymentMethod?): PasscodeDialogType = when (method) {
            RawPaymentMethod.VerifiedCodeRestricted -> Restricted
            else -> SystemError
        }

        fun fromRaw(raw: RawPaymentMethod?): PasscodeDialogType = fromPaymentMethod(raw)
    }
}

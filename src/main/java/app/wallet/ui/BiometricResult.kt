package app.wallet.ui

/**
 * How a biometric prompt ended for the wallet's passcode screens: stored/decrypted (Success), the
 * key must be set up again (ResetBiometrics), or one of the prompt's errors (ViewEvent).
 */
enum class BiometricResult {
    Success, ResetBiometrics, CurrentError, PermanentError, Lockout, Cancel, NeedUserSetting;

    companion object {
        fun fromType(event: ViewEvent): BiometricResult = when (event) {
            ViewEvent.Permanent -> PermanentError
            ViewEvent.Current -> CurrentError
            ViewEvent.Lockout -> Lockout
            ViewEvent.Cancel -> Cancel
            ViewEvent.UserSettings -> NeedUserSetting
        }

        fun fromViewEvent(event: ViewEvent): BiometricResult = fromType(event)
    }
}

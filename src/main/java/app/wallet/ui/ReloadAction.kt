package app.wallet.ui

import com.garravio.sdk.wallet.PasscodeEnterFragment

/**
 * Retry action that restarts biometric authentication on the passcode entry fragment.
 */
class ReloadAction(val authenticator: PasscodeEnterFragment) : () -> Unit {
    override fun invoke() {
        authenticator.authenticateBiometrics()
    }
}

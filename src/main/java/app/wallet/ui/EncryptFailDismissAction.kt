package app.wallet.ui

import com.garravio.sdk.wallet.BackPressHandler

/**
 * The OK of the encryption-failed dialog after turning biometrics on (BiometricResultHandler2): the
 * passcode page goes back to the settings that asked ([BackPressHandler]).
 */
typealias EncryptFailDismissAction = BackPressHandler

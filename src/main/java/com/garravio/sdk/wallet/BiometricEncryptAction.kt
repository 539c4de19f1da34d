package com.garravio.sdk.wallet

/**
 * The name PasscodeSettingFragment gives its "yes" on the activate-biometrics question:
 * [ActivateListener] (the prompt stores the passcode for this card's biometric unlock).
 */
internal typealias BiometricEncryptAction = ActivateListener

package com.garravio.sdk.wallet

import com.squareup.moshi.Json

/**
 * The wallet settings' passcode rules (WalletSettings.passcodeValidate): whether a passcode may not
 * repeat a digit, may not run in sequence and may not be the phone number; a false check names the
 * rule a passcode broke (WalletUi.buildErrorMessage); and how many wrong passcodes are still allowed,
 * which the restricted page states (RestrictedFragment).
 */
data class PasscodeCheckResult(
    @Json(name = "isNoRepeatingNumber") val isNoRepeatingNumber: Boolean = true,
    @Json(name = "isNoSequencedNumber") val isNoSequencedNumber: Boolean = true,
    @Json(name = "isNoPhoneNumber") val isNoPhoneNumber: Boolean = true,
    @Json(name = "remainingAttempts") val remainingAttempts: Int = 0,
)

package com.garravio.sdk.wallet

import com.squareup.moshi.Json

/**
 * The wallet settings' passcode rules (WalletSettings.passcodeValidate): whether a passcode may not
 * repeat a digit, may not run in sequence and may not be the phone number; a false check names the
 * rule a passcode broke (WalletUi.buildErrorMessage).
 */
data class PasscodeCheckResult(
    @Json(name = "isNoRepeatingNumber") val isNoRepeatingNumber: Boolean = true,
    @Json(name = "isNoSequencedNumber") val isNoSequencedNumber: Boolean = true,
    @Json(name = "isNoPhoneNumber") val isNoPhoneNumber: Boolean = true,
)

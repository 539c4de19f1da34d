package com.garravio.sdk.wallet

import com.squareup.moshi.Json

/**
 * The wallet settings' verification-code rule (WalletSettings.verificationCodeValidate): how many
 * seconds the SMS code page counts down before a resend is allowed (VerifyFragment).
 */
data class BiometricChecker(
    @Json(name = "countdownSeconds") val countdownSeconds: Int = 0,
)

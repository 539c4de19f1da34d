package com.garravio.sdk.wallet

import com.squareup.moshi.Json

/**
 * The wallet settings' verification-code rule (WalletSettings.verificationCodeValidate): how many
 * seconds the SMS code page counts down before a resend is allowed (VerifyFragment) and how many
 * digits the code has (AmountSelectionResetAction; the tree names no wire field: "length", 6 by default).
 */
data class BiometricChecker(
    @Json(name = "countdownSeconds") val countdownSeconds: Int = 0,
    @Json(name = "length") val length: Int = 6,
)

/*
 * Passcode-entry error event with optional retry limit and attempt count, each defaulting to null.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json
import app.wallet.ui.WalletEvent

data class PasscodeEnterErrorData(
    @Json(name = "retryLimit")
    val retryLimit: Int? = null,
    @Json(name = "attemptsCount")
    val attemptsCount: Int? = null,
) : WalletEvent

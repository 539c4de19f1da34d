/*
 * Moshi JSON model pairing an entered passcode with a confirmation flag.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class PasscodeData(
    @field:Json(name = "passcode")
    val passcode: String,
    @field:Json(name = "isConfirmation")
    val isConfirmation: Boolean
)

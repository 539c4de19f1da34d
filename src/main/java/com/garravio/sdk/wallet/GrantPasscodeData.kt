/*
 * Moshi-mapped JSON body holding a single passcode field.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class GrantPasscodeData(
    @Json(name = "passcode")
    val passcode: String
)

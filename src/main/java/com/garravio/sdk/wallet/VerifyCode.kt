/*
 * Carries a single code string read from the JSON key code, empty when absent.
 */
package com.garravio.sdk.wallet

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json

@StabilityInferred(parameters = 1)
data class VerifyCode(
    @Json(name = "code")
    val code: String = "",
)

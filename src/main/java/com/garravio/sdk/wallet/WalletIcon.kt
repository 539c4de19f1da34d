/*
 * Maps the JSON key app onto appUrl, which is empty when unset.
 */
package com.garravio.sdk.wallet

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json

@StabilityInferred(parameters = 1)
data class WalletIcon(
    @Json(name = "app")
    val appUrl: String = ""
)

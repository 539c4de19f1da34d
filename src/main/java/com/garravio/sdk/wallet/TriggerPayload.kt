/*
 * Event parsed through Moshi, with a required eventType name and an optional WalletCallbacks data
 * object.
 */
package com.garravio.sdk.wallet

import androidx.compose.runtime.internal.StabilityInferred
import app.wallet.ui.WalletCallbacks
import com.squareup.moshi.Json

@StabilityInferred(parameters = 0)
data class TriggerPayload(
    @Json(name = "eventType")
    val eventType: String,
    @Json(name = "data")
    val data: WalletCallbacks?
)

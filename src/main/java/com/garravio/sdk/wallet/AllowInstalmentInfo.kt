/*
 * Holds one instalment option read from JSON by Moshi: instalment count, interest, amount with its
 * currency, and display text.
 */
package com.garravio.sdk.wallet

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json

@StabilityInferred(parameters = 1)
data class AllowInstalmentInfo(
    @Json(name = "numberOfInstalment")
    var numberOfInstalment: Int,
    @Json(name = "interest")
    var interest: Int,
    @Json(name = "amount")
    var amount: Int,
    @Json(name = "currency")
    var currency: String,
    @Json(name = "displayText")
    var displayText: String
)

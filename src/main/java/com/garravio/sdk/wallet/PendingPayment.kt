/*
 * Holds one pending payment as a Moshi JSON model, with each property bound to a key of the same
 * name. Every field has a Kotlin default of zero, empty text or null, and the class extends
 * RequestBase.
 */
package com.garravio.sdk.wallet

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import app.wallet.ui.RequestBase

@StabilityInferred(parameters = 1)
data class PendingPayment(
        @Json(name = "amount")
        val amount: Int = 0,
        @Json(name = "currency")
        val currency: String = "",
        @Json(name = "expiredAt")
        val expiredAt: String = "",
        @Json(name = "status")
        val status: String = "",
        @Json(name = "tradeId")
        val tradeId: String = "",
        @Json(name = "appLink")
        val appLink: String? = null,
        @Json(name = "redirectUrl")
        val redirectUrl: String? = null
) : RequestBase()

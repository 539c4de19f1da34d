/*
 * Payment request whose fields Moshi maps to JSON keys of the same name. Only instalment may be
 * null.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class PayRequestData (
    @field:Json(name = "grant") val grant: GrantCode,
    @field:Json(name = "tradeId") val tradeId: String,
    @field:Json(name = "paymentMethodUuid") val paymentMethodUuid: String,
    @field:Json(name = "amount") val amount: Int,
    @field:Json(name = "currency") val currency: String,
    @field:Json(name = "instalment") val instalment: Int?,
)

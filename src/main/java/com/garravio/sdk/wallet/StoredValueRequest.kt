/*
 * Moshi request body with five required fields. The amount is an Int, and the currency is a
 * separate string.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class StoredValueRequest(
    @Json(name = "target") val target: String,
    @Json(name = "payFrom") val payFrom: String,
    @Json(name = "amount") val amount: Int,
    @Json(name = "currency") val currency: String,
    @Json(name = "grant") val grant: GrantCode
)

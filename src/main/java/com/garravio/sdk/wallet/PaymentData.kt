/*
 * Moshi-mapped payment payload pairing a pay type with card data.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class PaymentData(
    @Json(name = "payType")
    val payType: String,
    @Json(name = "card")
    val card: CreditCardPaymentData,
)

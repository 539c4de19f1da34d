/*
 * Moshi maps the JSON keys payType and details onto a card detail response.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json
import app.wallet.ui.RequestBase

data class CreditCardDetailResponse (
    @Json(name = "payType")
    var payType: String,
    @Json(name = "details")
    var details: CreditCardDetail
) : RequestBase()

/*
 * Moshi-mapped card-binding option carrying a button label, a provider and a pay type, all
 * mutable.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class ExtraCardBindProvider(
    @Json(name = "buttonDisplayedName")
    var buttonDisplayedName: String,
    @Json(name = "provider")
    var provider: String,
    @Json(name = "payType")
    var payType: String,
)

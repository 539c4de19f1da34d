/*
 * Holds the publishable key, server type and locale, each read by Moshi from the JSON field of the
 * same name.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class WebWalletInfo(
    @field:Json(name = "publishableKey") val publishableKey: String,
    @field:Json(name = "serverType") val serverType: String,
    @field:Json(name = "locale") val locale: String
)

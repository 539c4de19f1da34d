/*
 * Moshi-mapped profile where cellphone defaults to empty and carrierCode to null.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class Profile(
    @field:Json(name = "cellphone") val cellphone: String = "",
    @field:Json(name = "carrierCode") val carrierCode: String? = null
)

/*
 * Moshi-mapped grant code holding one required code string; only this module can construct it.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class GrantCode internal constructor(
    @Json(name = "code")
    val code: String,
)

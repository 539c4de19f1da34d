/*
 * Moshi model for a JSON object carrying an optional multipassToken.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class DuplicateLogin(
    @field:Json(name = "multipassToken")
    val multipassToken: String? = null
)

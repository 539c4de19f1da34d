/*
 * Moshi-mapped grant with an optional code and expiry text, both null when absent.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class GrantData(
    @Json(name = "code")
    val code: String? = null,
    @Json(name = "expiredAt")
    val expiredAt: String? = null,
)

/*
 * Request body carrying a verification code and its delivery channel.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class VerificationVerify(
    @Json(name = "code") val code: String,
    @Json(name = "channel") val channel: String,
)

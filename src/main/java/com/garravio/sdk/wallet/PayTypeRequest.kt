/*
 * Moshi-serialized request body carrying a single payType value under key "payType".
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class PayTypeRequest(
@Json(name = "payType") val payType: String
)

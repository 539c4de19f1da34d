package com.garravio.sdk.wallet

import com.squareup.moshi.Json

/**
 * 验证请求体。
 * 
 * 属性：
 * - channel: 验证码发送渠道
 */
data class VerificationRequest(
    @Json(name = "channel") val channel: String,
)

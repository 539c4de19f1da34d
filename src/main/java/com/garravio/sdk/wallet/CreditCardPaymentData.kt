package com.garravio.sdk.wallet

import com.squareup.moshi.Json

/**
 * 信用卡支付数据。
 * 
 * 属性：
 * - provider: 支付提供商
 */
data class CreditCardPaymentData(
    @Json(name = "provider") val provider: String,
)

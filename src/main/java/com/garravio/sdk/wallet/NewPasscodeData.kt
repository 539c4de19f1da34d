package com.garravio.sdk.wallet

import com.squareup.moshi.Json

/**
 * 新支付码请求体。
 * 
 * 属性：
 * - newPasscode: 新设置的支付码
 * - isConfirmation: 是否为确认
 * - grant: 授权码对象
 */
data class NewPasscodeData(
    @Json(name = "newPasscode") val newPasscode: String,
    @Json(name = "isConfirmation") val isConfirmation: Boolean,
    @Json(name = "grant") val grant: GrantCode
)

/*
 * Moshi model wrapping an optional paymentInfos instalment list that defaults to null.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class CreditCardDetail(
    @field:Json(name = "paymentInfos")
    val paymentInfos: List<AllowInstalmentInfo>? = null
)

/*
 * Moshi model of a stored-value payment response. Every field except amount is nullable and
 * defaults to null. A missing amount becomes 0, so 0 cannot tell an absent amount from a zero one.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json
import app.wallet.ui.RequestBase

data class StoredValueResponse(
    @field:Json(name = "paymentUrl")
    val paymentUrl: String? = null,
    @field:Json(name = "status")
    val status: String? = null,
    @field:Json(name = "tradeId")
    val tradeId: String? = null,
    @field:Json(name = "walletTransactionId")
    val walletTransactionId: String? = null,
    @field:Json(name = "amount")
    val amount: Int = 0,
    @field:Json(name = "currency")
    val currency: String? = null,
    @field:Json(name = "target")
    val target: String? = null,
    @field:Json(name = "payFrom")
    val payFrom: String? = null,
) : RequestBase()

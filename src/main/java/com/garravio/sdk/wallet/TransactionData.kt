/*
 * Moshi-mapped JSON model whose transaction code and expiry in seconds are both null when absent.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json
import app.wallet.ui.RequestBase

data class TransactionData(
    @Json(name = "transactionCode")
    val transactionCode: String? = null,

    @Json(name = "expiredSeconds")
    val expiredSeconds: Int? = null
) : RequestBase()

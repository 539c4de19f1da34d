/*
 * Moshi-mapped result of a wallet transaction, reporting its status, trade and wallet transaction
 * ids, amount with currency, payment method, pay type and channel.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json
import app.wallet.ui.Marker2
import app.wallet.ui.RequestBase
import app.wallet.ui.WalletState

/**
 * Only payTypeData, finishedAt and transactionTypeData are nullable; the remaining fields are
 * declared non-null.
 */
data class TransactionResponse(
    @Json(name = "status")
    val status: String,
    @Json(name = "tradeId")
    val tradeId: String,
    @Json(name = "amount")
    val amount: Int,
    @Json(name = "currency")
    val currency: String,
    @Json(name = "paymentMethodUuid")
    val paymentMethodUuid: String,
    @Json(name = "walletTransactionId")
    val walletTransactionId: String,
    @Json(name = "payType")
    val payType: String,
    @Json(name = "payTypeData")
    val payTypeData: WalletState?,
    @Json(name = "finishedAt")
    val finishedAt: String?,
    @Json(name = "channel")
    val channel: String,
    @Json(name = "transactionTypeData")
    val transactionTypeData: Marker2?
) : RequestBase()

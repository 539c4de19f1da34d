/*
 * Outcome of a payment: one success case carrying amounts, pay type, its wallet data and an
 * optional finish time, and three bare error, fail and timeout cases. Every case exposes a
 * nullable redirect URL through the shared property.
 */
package com.garravio.sdk.wallet

import com.garravio.sdk.wallet.data.paytype.PayType
import app.wallet.ui.WalletState

sealed interface PaymentResult {
    val redirectUrl: String?

    data class SuccessResult(
        val pendingAmount: String,
        val amount: String,
        val payType: PayType,
        val payTypeData: WalletState?,
        val finishTime: String?,
        override val redirectUrl: String?
    ) : PaymentResult


    data class ErrorResult(
        override val redirectUrl: String?
    ) : PaymentResult


    data class FailResult(
        override val redirectUrl: String?
    ) : PaymentResult


    data class TimeoutResult(
        override val redirectUrl: String?
    ) : PaymentResult
}

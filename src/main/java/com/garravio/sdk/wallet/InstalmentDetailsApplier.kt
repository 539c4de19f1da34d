package com.garravio.sdk.wallet

import app.wallet.ui.DefaultCardItem
import app.wallet.ui.PaymentState
import app.wallet.ui.TransactionPaymentMethods

/**
 * Lambda5 (onResult handler) of LaunchTransactionCoroutine.
 * Copies [validMethod]; the entry equal to [defaultCardItem] that is a [DefaultCardItem]
 * gets disabled = false, the payment infos of the response and the first of them
 * as selected one. Then writes a TransactionPaymentMethods(showInstalments, list) to viewModel.cardList.
 */
class InstalmentDetailsApplier(private val validMethod: List<PaymentState>, private val viewModel: ConfirmToPayViewModel, private val showInstalments: Boolean, private val defaultCardItem: DefaultCardItem) : suspend (CreditCardDetailResponse) -> Unit {
    override suspend fun invoke(it: CreditCardDetailResponse) {
        // Only the entry equal to the default card that is a DefaultCardItem changes; other
        // entries keep their order and values.
        viewModel.cardList.value = TransactionPaymentMethods(showInstalments, validMethod.map { state -> if (state == defaultCardItem && state is DefaultCardItem) { val paymentInfos = it.details.paymentInfos
            // Null or empty paymentInfos leaves selectedPaymentInfo null.
            state.copy(disabled = false, installments = paymentInfos, selectedInstalment = paymentInfos?.firstOrNull()) } else { state } })
    } }

/*
 * Fetches the payment methods for a transaction through the authenticated API, turns each returned
 * item into a credit-card or stored-value entry, and publishes the list as cardList. loadingFlag
 * is set before the request and cleared in onFinally, and both failure callbacks set timeoutState
 * to SystemFatalError. When a default credit card exists and the stored-value session has an
 * amount, the list goes to LaunchTransactionCoroutine in a new coroutine instead of being
 * published here.
 */
package com.garravio.sdk.wallet

import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.data.paytype.PayType
import com.garravio.sdk.wallet.CreditCardPayTypeData
import com.garravio.sdk.wallet.StoredValueData
import kotlinx.coroutines.launch
import app.wallet.ui.DefaultCardItem
import app.wallet.ui.PaymentState
import app.wallet.ui.StoredValueTransaction
import app.wallet.ui.TransactionPaymentMethods

internal suspend fun ConfirmToPayViewModel.WalletViewModelLaunchCoroutine(transactionId: Int?) {
    loadingFlag.value = true
    // The last argument is the transaction id when one is given, otherwise the stored-value
    // session amount; when both are null it is null.
    val result = requestAccessTokenWithBody { repo.api.getApi().getPaymentMethods(
        accessToken,
        user.uuid,
        null, "transaction",
        transactionId?.toString() ?: storedValueSession.value?.amount?.toString(),
    ) }
    handleResult(
        result,
        onFail = {
            timeoutState.value = ConfirmToPayState.SystemFatalError
        },
        onError = {
            timeoutState.value = ConfirmToPayState.SystemFatalError
        },
        onFinally = {
            loadingFlag.value = false
        },
        onSuccess = { response ->
            val cards = response.items.fold(mutableListOf<PaymentState>()) { acc, item ->
                // either credit-card or store-value
                val temp = when (PayType.fromString(item.payType)) {
                    PayType.CreditCard -> {
                        val cardData = (item.payTypeData as? CreditCardPayTypeData)
                        // A credit-card item whose data is not CreditCardPayTypeData yields null
                        // and is left out of the list.
                        if (cardData != null) {
                            // Example mask: firstHalf "4111" becomes "4111****" and cardNumber
                            // "1234" becomes "****1234", giving "4 1 1 1 * * * * * * * * 1 2 3 4";
                            // padding never shortens input that is longer than 8.
                            DefaultCardItem(
                                id = item.uuid,
                                isDefault = item.isDefault,
                                type = PayType.CreditCard,
                                expired = item.isExpired,
                                expiry = cardData.expiryDate,
                                brand = cardData.brand,
                                // masked number, one character per slot separated by spaces
                                cardNumber = cardData.firstHalf.padEnd(8, '*').toList()
                                    .plus(cardData.cardNumber.padStart(8, '*').toList())
                                    .joinToString(" "),
                                installments = null,
                                tag = cardData.coBranded?.name,
                                selectedInstalment = null,
                            )
                        } else null
                    }
                    PayType.StoredValue -> {
                        val storedValueData = (item.payTypeData as? StoredValueData)
                        // Stored-value entries are built even when the data cast fails, falling
                        // back to a balance of 0, an empty account and a null currency code.
                        StoredValueTransaction(
                            uuid = item.uuid,
                            isSelected = item.isDefault,
                            type = PayType.StoredValue,
                            amount = storedValueData?.balance ?: 0,
                            currency = Currency.fromCode(storedValueData?.currency),
                            cardNumber = storedValueData?.account ?: "",
                            imageUrl = storedValueData?.imageUrl,
                        )
                    }
                    else -> null
                }
                // Items of any other pay type and card items without card data are dropped here,
                // so the list keeps the response order of the entries that remain.
                if (temp != null) {
                    acc.add(temp)
                }
                acc
            }
            // true when at least one credit card is not expired
            val hasValidCreditCard = cards.any {
                it is DefaultCardItem && !it.expired
            }
            val ccCards = cards.filterIsInstance<DefaultCardItem>()
            val defaultCard = ccCards.firstOrNull { it.isDefault }

            if (defaultCard == null) {
                // Without a default credit card the list is published directly, whatever the
                // session amount.
                cardList.value = TransactionPaymentMethods(hasValidCreditCard, cards)
            } else {
                // When the session amount is null nothing is launched and the list is published
                // directly.
                storedValueSession.value?.amount?.toString()?.let { pin ->
                    viewModelScope.launch {
                        // The session amount is passed as text in the pin parameter, and cardList
                        // is not set on this path.
                        LaunchTransactionCoroutine(
                            this@WalletViewModelLaunchCoroutine,
                            defaultCard,
                            pin,
                            cards,
                            hasValidCreditCard
                        )
                    }
                } ?: run {
                    cardList.value = TransactionPaymentMethods(hasValidCreditCard, cards)
                }
            }
        }
    )
}

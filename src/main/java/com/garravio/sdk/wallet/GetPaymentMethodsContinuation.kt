/*
 * Loads the user's payment methods of one pay type and writes them into the pay-offline view
 * model's state. getPaymentMethods starts a coroutine in the view model's scope and asks the
 * repository for the user's methods using the access token. On success it rebuilds either the
 * credit card list or the stored value list from the items of that type, copies it into the
 * current state with a chosen card index, and then calls applySelection. A failure or an error
 * sets a fatal system state instead. GetPaymentMethodsContinuation wraps that call as a suspend
 * function on a coroutine scope.
 */
package com.garravio.sdk.wallet

import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.data.paytype.PayType
import kotlinx.coroutines.launch
import app.wallet.ui.CreditCardCode2
import app.wallet.ui.StoredCardCode2

/**
 * Returns at once; the fetch and every state update happen later inside the launched coroutine, so
 * callers can't rely on the state having changed when this returns.
 */
internal fun PayOfflineViewModel.getPaymentMethods(payType: PayType, selectedId: Int?) {
    viewModelScope.launch {
        // Fail and error both set the same fatal system state, so the page can't tell them apart;
        // on success the state is read only when the result arrives, and the !! throws if neither
        // stateData nor initialState holds a value.
        handleResult(
            repository.runTransactionWithRepo(
                accessToken,
                user.uuid,
                payType.name,
                "transaction"
            ),
            onFail = {
                fatalErrorLive.value = PasscodeState.SystemFatalError
            },
            onError = {
                fatalErrorLive.value = PasscodeState.SystemFatalError
            },
            onFinally = {
                loadingLive.value = false
            },
            onSuccess = { list ->
                loadingLive.value = false
                val before = (stateData.value ?: initialState)!!
                val setter = stateLive
                when (payType) {
                    PayType.CreditCard -> {
                        // Keeps only items whose pay type parses to CreditCard, and drops any of
                        // those whose data isn't CreditCardPayTypeData.
                        val codes: MutableList<CreditCardCode2> = list.items
                            .asSequence()
                            .filter { PayType.from(it.payType) == PayType.CreditCard }
                            .mapNotNullTo(
                                ArrayList()
                            ) { item ->
                                val item2: CreditCardPayTypeData? = item.payTypeData as? CreditCardPayTypeData
                                if (item2 != null) {
                                    // The card number is left-padded with '*' to at least eight
                                    // characters and every character is spaced out, so "1234"
                                    // becomes "* * * * 1 2 3 4"; longer numbers keep all their
                                    // characters.
                                    CreditCardCode2(
                                        uuid = item.uuid,
                                        cardType = CardBrand.from(item2.brand),
                                        bank = item2.bank,
                                        isDefault = item.isDefault,
                                        secondHalf = item2.cardNumber.padStart(
                                            8, '*'
                                        ).toList()
                                            .joinToString(" "),
                                        hasInstalmentEntry = item2.hasInstalmentEntry,
                                        isExpired = item.isExpired
                                    )
                                } else {
                                    null
                                }
                            }
                        // The default card is always selected here; selectedId is ignored for
                        // credit cards.
                        val defaultIndex = codes.findFirstIndex { it.isDefault }
                        // If the state has no credit card section, the safe-call copy leaves it
                        // null, so the loaded cards are dropped while type still changes.
                        setter.value = before.copy(
                            type = payType,
                            creditCard = before.creditCard?.copy(
                                cards = codes,
                                currentCardIndex = defaultIndex
                            )
                        )
                    }

                    PayType.StoredValue -> {
                        // Unlike credit cards, every StoredValue item is kept; when its data isn't
                        // StoredValuePayTypeData, account and image URL become empty strings and
                        // the balance becomes zero.
                        val codes2: List<StoredCardCode2> = list.items
                            .asSequence()
                            .filter {
                                PayType.from(it.payType) == PayType.StoredValue
                            }.mapTo(ArrayList()) {
                                val item2 = it.payTypeData as? StoredValuePayTypeData
                                StoredCardCode2(
                                    uuid = it.uuid,
                                    cardNumber = item2?.account ?: "",
                                    imageUrl = item2?.imageUrl ?: "",
                                    isDefault = it.isDefault,
                                    amount = item2?.balance ?: 0,
                                    currency = Currency2.from(item2?.currency),
                                )
                            }

                        // Keep the requested card if it is still in range, otherwise fall back to the default one
                        val currIndex2 =
                            if (selectedId == null || selectedId !in codes2.indices
                            ) codes2.findFirstIndex { it.isDefault } else selectedId
                        // selectedId is treated as a list index: with three cards, 1 stays 1,
                        // while 3 or null falls back to the default card's index.
                        setter.value = before.copy(
                            type = payType,
                            storedValue = before.storedValue?.copy(
                                cards = codes2,
                                currentCardIndex = currIndex2
                            )
                        )
                    }

                    else -> {}
                }

                applySelection()
            }
        )
    }
}

/**
 * [getPaymentMethods] of one pay type as the coroutine body the pay-offline page launches in the
 * view model's scope (PaymentTypeClickHandler); [completion] is the continuation slot its caller
 * fills with null.
 */
internal class GetPaymentMethodsContinuation(
    private val viewModel: PayOfflineViewModel,
    private val payType: PayType,
    private val selectedId: Int?,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The scope parameter is unused; the work runs in the view model's own scope, so this returns
     * before the methods arrive.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        viewModel.getPaymentMethods(payType, selectedId)
    }
}

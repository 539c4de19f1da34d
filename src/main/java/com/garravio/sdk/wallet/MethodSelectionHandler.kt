/*
 * Marks the chosen transaction method as default and every other method in the view model's card
 * list as not default, matching them by equality. Usually the new list is written straight back to
 * cardList. When the chosen method is a credit card with no instalments, the list is not written
 * here. Instead, the new list, the stored-value amount as a string and the card-validity flag are
 * passed to LaunchTransactionCoroutine in the view model's scope.
 */
package com.garravio.sdk.wallet

import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.pay.CreditCardMethod
import com.garravio.sdk.wallet.pay.TransactionMethod
import kotlinx.coroutines.launch

class MethodSelectionHandler(receiver: ConfirmToPayViewModel) : (TransactionMethod) -> Unit {
    private val receiver: ConfirmToPayViewModel = receiver
    override fun invoke(selectedMethod: TransactionMethod) {
        val cardList = receiver.cardList.value

        // Set only when the chosen method is a credit card with no instalments; staying null
        // selects the direct write-back path.
        var newSelectedState: TransactionMethod? = null
        val newMethodsList = cardList?.methods?.map { currentMethod ->
            if (currentMethod == selectedMethod) {
                currentMethod.withDefault(true).also { selected ->
                    // A credit card method without a bound card needs further loading
                    if (selected is CreditCardMethod && selected.installments == null) {
                        newSelectedState = selected
                    }
                }
            } else {
                currentMethod.withDefault(false)
            }
        } ?: emptyList()

        // With no card list, the mapped list is empty and cardList stays null.
        if (newSelectedState == null) {
            receiver.cardList.value = receiver.cardList.value?.copy(methods = newMethodsList)
        } else {
            val selectedState = newSelectedState
            val requestedAmount = receiver.storedValueSession.value?.amount?.toString()
            // With no stored-value amount, this path neither writes the list nor launches
            // anything.
            requestedAmount?.let { amountStr ->
                val creditCardMethod = selectedState as CreditCardMethod
                val hasValidCard = receiver.cardList.value?.hasValidCreditCard ?: false
                receiver.viewModelScope.launch {
                    LaunchTransactionCoroutine(
                        receiver, creditCardMethod, amountStr, newMethodsList, hasValidCard
                    )
                }
            }
        }
    }
}

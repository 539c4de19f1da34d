package com.garravio.sdk.wallet

import com.garravio.sdk.wallet.data.paytype.PayType

import app.wallet.ui.CreditCardDataItem
import app.wallet.ui.StoredValueCardDataItem
import app.wallet.ui.StoredValueCardsData

/**
 * Loads the user's pay methods and splits them into credit card and stored value lists.
 */
class GetInfoContinuation(val viewModel: WalletViewModel2) {
    suspend fun invokeSuspend() {

        val response = viewModel.repo.runWithRepo(
            viewModel.accessToken,
            viewModel.user.uuid
        )

        // Failures map the server code to a status; exceptions always become a fatal system error.
        handleResult(
            viewModel,
            response,
            errorState = {
                viewModel.result.value = ManageStatus.fromCode(ErrorCode.from(it.body.code))
            },
            exception = {
                viewModel.result.value = ManageStatus.SystemFatalError
            },
            data = { data ->
                val creditCards = data.items.filter { PayType.from(it.payType) == PayType.CreditCard }.map { methodData ->
                    val method = methodData.payTypeData as? CreditCardPayTypeData

                    // Missing card data falls back to empty strings, and the masked number becomes
                    // "**** ****" without last four digits.
                    CreditCardDataItem(
                        method?.displayName ?: "",
                        method?.brand?.name,
                        "**** " + (method?.lastFourDigits ?: "****"),
                        method?.id ?: "",
                        methodData.isDefault
                    )
                }
                viewModel.creditCards.value = creditCards

                val stored = data.items.filter { PayType.from(it.payType) == PayType.StoredValue }.map { methodData ->
                    val method = methodData.payTypeData as? StoredValueData
                    // Currency is resolved even without stored value data, so the fallback amount
                    // still shows a symbol, as in "$ -".
                    val currency = Currency2.from(method?.currency)
                    StoredValueCardDataItem(
                        methodData.uuid,
                        method?.title ?: "",
                        method?.number ?: "",
                        method?.amount?.formatCurrencyAmount(currency) ?: "${currency.symbol} -"
                    )
                }
                viewModel.storedValue.value = StoredValueCardsData(stored)
            },
            doNext = {
                viewModel.loader.value = false
            }
        )
    }
}

/*
 * Loads the user's payment methods through the repository, using the view model's access token and
 * user uuid. On success, the items are split by pay type into credit-card rows and stored-value
 * card rows, which are published to the view model's LiveData. A fail result maps its error code
 * to a ManageStatus in result, an error sets SystemFatalError, and onFinally clears isLoading.
 */
package com.garravio.sdk.wallet

import com.garravio.sdk.wallet.data.paytype.PayType

import app.wallet.ui.CreditCardDataItem
import app.wallet.ui.StoredValueCardDataItem
import app.wallet.ui.StoredValueCardsData

internal class GetInfoContinuation(val viewModel: WalletViewModel2) {
    suspend fun invokeSuspend() {

        val response = viewModel.repo.runWithRepo(
            viewModel.accessToken,
            viewModel.user.uuid
        )

        viewModel.handleResult(
            response,
            onFail = {
                viewModel.result.value = ManageStatus.fromCode(ErrorCode.from(it.body.code))
            },
            onError = {
                viewModel.result.value = ManageStatus.SystemFatalError
            },
            onSuccess = { data ->
                val creditCards = data.items.filter { PayType.from(it.payType) == PayType.CreditCard }.map { methodData ->
                    val method = methodData.payTypeData as? CreditCardPayTypeData

                    // A row is built even when payTypeData is not CreditCardPayTypeData; bank and
                    // brand are then empty and the number reads "**** ****". Otherwise a
                    // cardNumber of "1234" shows as "**** 1234".
                    CreditCardDataItem(
                        bank = method?.bank ?: "",
                        cardBrand = method?.brand ?: "",
                        cardNumber = "**** " + (method?.cardNumber ?: "****"),
                        tag = null,
                        isDefault = methodData.isDefault
                    )
                }
                viewModel.transactions.value = creditCards

                val stored = data.items.filter { PayType.from(it.payType) == PayType.StoredValue }.map { methodData ->
                    val method = methodData.payTypeData as? StoredValueData
                    val currency = Currency2.from(method?.currency)
                    // With no balance, the row shows the currency symbol followed by a dash
                    // instead of an amount.
                    StoredValueCardDataItem(
                        methodData.uuid,
                        method?.account ?: "",
                        method?.imageUrl ?: "",
                        method?.balance?.formatCurrencyAmount(currency) ?: "${currency.symbol} -"
                    )
                }
                viewModel.balance.value = StoredValueCardsData(stored)
            },
            onFinally = {
                viewModel.isLoading.value = false
            }
        )
    }
}

package com.garravio.sdk.wallet

import app.wallet.ui.DefaultCardItem
import app.wallet.ui.fetchPaymentMethodDetail
import app.wallet.ui.PaymentState

/**
 * Loads the instalment options of [defaultCardItem] and updates the payment method list.
 */
suspend fun LaunchTransactionCoroutine(viewModel: ConfirmToPayViewModel, defaultCardItem: DefaultCardItem, lan: String, validMethod: List<PaymentState>, showInstalments: Boolean) {
    // The flag is set before the request and cleared by InstalmentsLoadedHandler.
    viewModel.loadingFlag.value = true
    // The fetcher runs under requestAccessTokenWithBody with the user, card id and language.
    val result = requestAccessTokenWithBody { fetchPaymentMethodDetail(viewModel.repo, defaultCardItem.id, viewModel.user.uuid, lan, viewModel.accessToken) }
    val lambda1 = InstalmentsSuccessHandler(viewModel)
    val lambda2 = InstalmentsErrorHandler(viewModel)
    val lambda4 = InstalmentsLoadedHandler(viewModel)
    val lambda5 = InstalmentDetailsApplier(validMethod, viewModel, showInstalments, defaultCardItem)
    // The fourth handler slot (a shared token error) does nothing more.
    viewModel.handleResult(result, lambda1, lambda2, {}, lambda4, lambda5)
}

package com.garravio.sdk.wallet

import app.wallet.ui.EmptyLambda
import app.wallet.ui.WalletSessionViewModel

/**
 * Loads the member's credit card pay types and hands the result to the view model.
 */
suspend fun CreditCardFetchCoroutine(viewModel: WalletSessionViewModel) {
    // The "CreditCard" argument scopes the repository call; errors map through ErrorCodeMapper and
    // results through CreditCardListMapper.
    viewModel.runWalletCall(
        viewModel.repo.runWithRepo(viewModel.accessToken, viewModel.user.uuid, "CreditCard"),
        ErrorCodeMapper,
        EmptyLambda,
        CreditCardListMapper(viewModel)
    )
}

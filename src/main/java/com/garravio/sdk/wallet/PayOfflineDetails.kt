package com.garravio.sdk.wallet

/**
 * A credit-card action the card manager finished (WalletSessionViewModel.payOfflineDetails, set by
 * SetDefaultCoroutine and CreditCardDeleteCoroutine): the card manager page shows its success
 * toast.
 */
enum class PayOfflineDetails {
    SetDefault,
    Delete,
}

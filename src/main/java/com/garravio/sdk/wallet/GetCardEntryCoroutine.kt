/*
 * Adds a payment method through the repository and hands the response to handleResult together
 * with an error mapper, a state updater that stores the redirect URL, and a no-op callback.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.AddCardEntry
import app.wallet.ui.NoOpCallback
import app.wallet.ui.WalletRepository

suspend fun WalletRepository.getCardEntry(cardEntry: AddCardEntry) {
    handleResult(
        addPaymentMethod(cardEntry),
        CardEntryErrorMapper,
        CardEntryStateUpdater(this),
        NoOpCallback()
    )
}

/**
 * Maps PaymentMethodNotFound and PaymentMethodInvalid to MethodNotSupported; every other code,
 * including unknown ones, becomes SystemFatalError.
 */
object CardEntryErrorMapper : (String) -> CardEntryError {
    override fun invoke(it: String): CardEntryError {
        return when (PaymentMethodCode.fromValue(it)) {

            PaymentMethodCode.PaymentMethodNotFound,
            PaymentMethodCode.PaymentMethodInvalid,
                -> CardEntryError.MethodNotSupported

            else                             -> CardEntryError.SystemFatalError
        }
    }
}

class CardEntryStateUpdater(private val receiver: WalletRepository) :
    (PaymentMethodResponse) -> Unit {
    override fun invoke(it: PaymentMethodResponse) {
        // Writes the redirect URL into the repository's navigation value, where a null URL is
        // stored as is.
        receiver.navigation.value = it.redirectUrl
    }
}

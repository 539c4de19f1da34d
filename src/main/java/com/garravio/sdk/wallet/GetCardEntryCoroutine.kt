package com.garravio.sdk.wallet

import app.wallet.ui.AddCardEntry
import app.wallet.ui.NoOpCallback
import app.wallet.ui.WalletRepository

suspend fun WalletRepository.getCardEntry(cardEntry: AddCardEntry) {
    handleResult(
        wallet.postData(walletToken, walletInfo.token, cardEntry.cardNumber, cardEntry.providerName),
        CardEntryErrorMapper,
        CardEntryStateUpdater(this),
        NoOpCallback.instance
    )
}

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
    (PaymentResponse) -> Unit {
    override fun invoke(it: PaymentResponse) {
        receiver.navigation.value = it.redirectUrl
    }
}

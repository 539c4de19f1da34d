package com.garravio.sdk.wallet

/** The card manager's reading of a card entry call's error code (CardEntryCoroutine). */
internal object WalletErrorType {
    /** A method that can't be found or used is not supported; any other code is a fatal system error. */
    fun fromCode(code: PaymentMethodCode?): WalletError = when (code) {
        PaymentMethodCode.PaymentMethodNotFound,
        PaymentMethodCode.PaymentMethodInvalid -> WalletError.MethodNotSupport
        null -> WalletError.SystemFatalError
    }
}

package com.garravio.sdk.wallet

import app.wallet.ui.ErrorData

/**
 * Maps the error code of a failed instalment request to a ConfirmToPayState and
 * stores it in [timeoutState].
 */
class InstalmentsSuccessHandler(private val viewModel: ConfirmToPayViewModel) : (ErrorData) -> Unit {
    override fun invoke(it: ErrorData) {
        // Names match without regard to case; an unknown or missing code falls back to
        // SystemError.
        val errorCode = WalletErrorCode
            .values()
            .firstOrNull { code -> code.name.equals(it.body.code, ignoreCase = true) }
            ?: WalletErrorCode.SystemError
        // Only NotFound becomes MethodNotFound; all other codes become SystemFatalError.
        viewModel.timeoutState.value = when (errorCode) { WalletErrorCode.NotFound -> { ConfirmToPayState.MethodNotFound }
                else -> { ConfirmToPayState.SystemFatalError } } }
}

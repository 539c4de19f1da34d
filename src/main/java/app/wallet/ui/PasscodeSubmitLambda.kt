/*
 * Handles a failed passcode submission: it maps the error body code into the card error, turns
 * loading off, then calls the supplied callback.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.CardEntryErrorMapper

class PasscodeSubmitLambda(
    val viewModel: WalletRepository,
    val errorMapper: CardEntryErrorMapper,
    val onSuccess: () -> Unit
) : Function1<ErrorData, Unit> {

    override fun invoke(it: ErrorData) {
        viewModel.cardError.value = errorMapper(it.body.code)
        viewModel.isLoading.value = false
        onSuccess()
    }
}

/*
 * Maps a failed call's error body code to a WalletError with the given mapper and publishes the
 * result on multipassResult.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.WalletError

class ErrorMessageLambda(private val viewModel: WalletSessionViewModel, private val mapper: (String) -> WalletError) :
    (ErrorData) -> Unit {
    override fun invoke(errorData: ErrorData) {
        viewModel.multipassResult.value = mapper(errorData.body.code)
    }
}

/*
 * Ignores which exception arrives and always posts the system fatal error to the session view
 * model's multipass result.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.WalletError

class FatalErrorHandler(
    private val viewModel: WalletSessionViewModel
) : (Exception) -> Unit {
    override fun invoke(error: Exception) {
        viewModel.multipassResult.setValue(WalletError.SystemFatalError)
    }
}

/*
 * For any exception, records SystemFatalError, clears the loading flag and then runs onFailure;
 * the exception itself is not inspected.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.ErrorMessageMapper

class WalletErrorHandler(
    private val walletState: WalletRepository,
    private val onFailure: () -> Unit
) : (Exception) -> Unit {
    override fun invoke(it: Exception) {
        walletState.errorType.value = ErrorMessageMapper.SystemFatalError
        walletState.isLoading.value = false
        onFailure()
    }
}

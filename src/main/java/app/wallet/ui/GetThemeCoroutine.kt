/*
 * Loads the theme inside the access-token wrapper after marking the view model as loading, and
 * stores a handled result in sourceState.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.WalletViewModel
import com.garravio.sdk.wallet.requestAccessTokenWithBody

class GetThemeCoroutine(
    private val savedViewModel: WalletViewModel
) {
    suspend fun execute() {
        // The flag is set here and not cleared in this class.
        savedViewModel.isLoading.value = true
        val result = requestAccessTokenWithBody { getTheme(savedViewModel.repository) }
        savedViewModel.handleResult(result, SystemErrorMapper) {
            savedViewModel.sourceState.value = it
        }
    }
}

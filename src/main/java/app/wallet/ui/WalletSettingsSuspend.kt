package app.wallet.ui

import com.garravio.sdk.wallet.WalletViewModel
import com.garravio.sdk.wallet.requestAccessTokenWithBody

/**
 * Turns on loading, fetches settings through requestAccessTokenWithBody and, on success, stores
 * them in cardState; errors go through SystemErrorMapper.
 */
suspend fun walletSettingsSuspend(viewModel: WalletViewModel) {
    viewModel.isLoading.setValue(true)
    val settingsResult = requestAccessTokenWithBody { viewModel.repository.api.getApi().getSettings() }
    viewModel.handleResult(settingsResult, SystemErrorMapper) { settings ->
        viewModel.cardState.setValue(settings)
    }
}

package app.wallet.ui

import com.garravio.sdk.wallet.PayOfflineViewModel
import kotlinx.coroutines.delay

internal class PayOfflinePollCoroutine(private val viewModel: PayOfflineViewModel) {
    // Polls the transaction every 5 seconds while a pay code is present
    suspend fun run() {
        // The first check waits 5 seconds, and the loop runs until the coroutine is cancelled.
        delay(5000)
        while (true) {
            // A poll is skipped while there is no state or pay code.
            viewModel.stateData.value?.payCode?.let { viewModel.getTransaction(it) }
            delay(5000)
        }
    }


}

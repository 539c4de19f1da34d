/*
 * After a first five-second wait, starts a QR code transaction with the current offline pay code
 * every five seconds until the coroutine is cancelled.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.StoredValueViewModel
import kotlinx.coroutines.delay

internal suspend fun StoredValueViewModel.qrPollingCoroutine()  {
    delay(5000)
    while (true) {
        with (state.value) {
            this?.offlineState?.payCode?.let {
                startTransaction(it, RxUtils.QRCode)
            }
        }
        delay(5000)
    }
}

/*
 * Renders text as a QR image off the main thread, stores the code and image in the offline state,
 * and ends loading.
 */
package app.wallet.ui

import androidx.compose.ui.graphics.asImageBitmap
import com.garravio.sdk.wallet.PayOfflineErrorType
import com.garravio.sdk.wallet.StoredValueViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class GenerateQrBitmapCoroutine(private val viewModel: StoredValueViewModel, private val text: String) {
    suspend fun invoke() {
        val now = viewModel.state.value ?: viewModel.emptyState
        // The failure callback blanks code, so an empty code afterwards signals QRCodeError. Empty
        // text also reports it.
        var code: String = text
        val bitmap = withContext(Dispatchers.Default) {
            // The pay code is cleared when the QR code cannot be generated
            QrCodeGenerator().generate(text, BarcodeFormat2.QR_CODE) { code = "" }?.asImageBitmap()
        }
        // A null offlineState stays null and drops the new values.
        viewModel.state.value = now.copy(offlineState = now.offlineState?.copy(payCode = code, payImage = bitmap))
        if (code.isEmpty()) {
            viewModel.errorState.value = PayOfflineErrorType.QRCodeError
        }
        viewModel.loading.value = false
    }


}

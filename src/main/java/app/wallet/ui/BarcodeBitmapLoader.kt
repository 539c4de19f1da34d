/*
 * Encodes barcodeText as a CODE_39 barcode on the Default dispatcher, then publishes the resulting
 * image to the view model's qrCodeLive.
 */
package app.wallet.ui

import androidx.compose.ui.graphics.asImageBitmap
import com.garravio.sdk.wallet.PayOfflineViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class BarcodeBitmapLoader(
    private val viewModel: PayOfflineViewModel,
    private val barcodeText: String
) {
    suspend fun run() {
        val liveData = viewModel.qrCodeLive

        // Bitmap encoding runs off the main thread.
        val image = withContext(Dispatchers.Default) {
            val gen = QrCodeGenerator()
            val bits = gen.generate(barcodeText, BarcodeFormat2.CODE_39)
            // A null result from generate becomes a null image rather than an error, so qrCodeLive
            // can receive null.
            bits?.asImageBitmap()
        }

        liveData.value = image
    }
}

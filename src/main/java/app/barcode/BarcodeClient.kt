package app.barcode

import app.coupon.offline.BarcodeResultCallback
import barcode.BarcodeFormat
import barcode.BarcodeItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.suspendCoroutine

/** Draws the offline-use page's codes off the main thread. */
class BarcodeClient {
    /** [code] drawn as [format] (QR codes square, others 3:1); null when it could not be drawn. */
    suspend fun generate(code: String, format: BarcodeFormat): BarcodeItem? = withContext(Dispatchers.Default) {
        suspendCoroutine { continuation ->
            val height = if (format == BarcodeFormat.QR_CODE) WIDTH else WIDTH / 3
            BarcodeGenerator.generate(code, format, WIDTH, height, BarcodeResultCallback(continuation, format))
        }
    }

    private companion object {
        const val WIDTH = 600
    }
}

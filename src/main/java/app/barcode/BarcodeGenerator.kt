package app.barcode

import android.graphics.Bitmap
import app.brilavia.BarCodeRenderer
import barcode.BarcodeFormat

/** Draws a code as the format asks, through the member barcode's renderer (zxing). */
object BarcodeGenerator {
    /** The result code of a drawn image (the only one whose image is shown). */
    const val RESULT_OK = 8

    /** Hears a drawn code: onResult with RESULT_OK and the image, or onFailure. */
    interface Callback {
        fun onResult(resultCode: Int, bitmap: Bitmap?, code: String)
        fun onFailure()
    }

    fun generate(code: String, format: BarcodeFormat, width: Int, height: Int, callback: Callback) {
        val zxingFormat = when (format) {
            BarcodeFormat.QR_CODE -> com.google.zxing.BarcodeFormat.QR_CODE
            BarcodeFormat.CODE_39 -> com.google.zxing.BarcodeFormat.CODE_39
            else -> com.google.zxing.BarcodeFormat.CODE_128
        }
        val bitmap = runCatching { BarCodeRenderer().render(code, width, height, zxingFormat) }.getOrNull()
        if (bitmap == null) callback.onFailure() else callback.onResult(RESULT_OK, bitmap, code)
    }
}

/*
 * Renders a code string as a black-and-white Bitmap using ZXing. generate encodes the string into
 * a BitMatrix with the format and hints held by BarcodeFormat2, and toBitmap paints each module.
 * Any exception during encoding or painting calls onError and returns null.
 */
package app.wallet.ui

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix

internal class QrCodeGenerator {
    fun generate(code: String, type: BarcodeFormat2, width: Int = 640, height: Int = 640, onError: () -> Unit = EmptyUnitAction): Bitmap? {
        return try {
            val multiFormatWriter = MultiFormatWriter()
            toBitmap(multiFormatWriter.encode(code, type.format, width, height, type.hints))
        } catch (e: Exception) {
            onError()
            return null
        }
    }

    fun toBitmap(matrix: BitMatrix): Bitmap {
        val bmp = Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
        // Pixels go into one row-major array, at index y * width + x, and are written in a single
        // setPixels call.
        val pixels = IntArray(bmp.width * bmp.height)
        for (y in 0 until bmp.height) {
            val offset = y * bmp.width
            for (x in 0 until bmp.width) {
                pixels[offset + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        bmp.setPixels(pixels, 0, bmp.width, 0, 0, bmp.width, bmp.height)
        return bmp
    }

}

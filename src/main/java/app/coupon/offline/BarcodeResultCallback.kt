/*
 * Adapts the barcode generator's callback to a coroutine continuation, so a suspended caller gets
 * a BarcodeItem built from the generated bitmap, or null on failure.
 */
package app.coupon.offline

import android.graphics.Bitmap
import app.barcode.BarcodeGenerator
import app.couponmodel.BarcodeFormat
import app.couponmodel.BarcodeItem
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class BarcodeResultCallback(
    val continuation: Continuation<BarcodeItem?>,
    val source: BarcodeFormat,
) : BarcodeGenerator.Callback {

    /**
     * Resumes with null unless resultCode is RESULT_OK and a bitmap is present; e.g. RESULT_OK
     * with a null bitmap still yields null.
     */
    override fun onResult(resultCode: Int, bitmap: Bitmap?, code: String) {
        // resultCode 為 RESULT_OK 時才使用產生的條碼圖
        if (resultCode == BarcodeGenerator.RESULT_OK) {
            bitmap?.let {
                val valueCodeInfoVO = BarcodeItem(
                    valueCodeString = code,
                    bitmap = it,
                    source = source,
                )

                continuation.resume(valueCodeInfoVO)
            } ?: continuation.resume(null)
        } else {
            continuation.resume(null)
        }
    }

    override fun onFailure() {
        continuation.resume(null)
    }
}

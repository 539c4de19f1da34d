/*
 * Receives the renderer's result for the member barcode dialog: both outcomes hide the progress
 * bar, and only a non-null bitmap replaces the barcode image.
 */
package brivanor.barcode

import android.graphics.Bitmap
import android.view.View
import app.brilavia.BarCodeRenderer
import com.torlanix.brivanor.barcode.membarcode.MemberBarCodeDialogFragment

internal class BarCodeLoadCallback(val fragment: MemberBarCodeDialogFragment) : BarCodeRenderer.BitmapCallback {

    override fun onBarCodeLoaded(bitmap: Bitmap?) {
        fragment.progressBar.visibility = View.GONE
        // A null bitmap leaves whatever image was already shown.
        if (bitmap != null) {
            fragment.barcodeImage.setImageBitmap(bitmap)
        }
    }

    override fun onBarCodeError() {
        fragment.progressBar.visibility = View.GONE
    }
}

/*
 * Takes a rendered QR bitmap and shows it in the popup's image view. When the popup's context is
 * an Activity, it also sets that window to full brightness. Rendering errors are ignored.
 */
package referee

import android.app.Activity
import android.graphics.Bitmap
import app.brilavia.BarCodeRenderer
import com.torlanix.referee.EmployeeReferralCodePopup

class ReferralQrCodeCallback(
    private val popup: EmployeeReferralCodePopup,
) : BarCodeRenderer.BitmapCallback {

    override fun onBarCodeLoaded(bitmap: Bitmap?) {
        bitmap?.let {
            val context = popup.context
            if (context is Activity) {
                // Raise the screen brightness to its maximum
                val attributes = context.window.attributes
                attributes.screenBrightness = 1.0f
                // Assigning the attributes back is what applies the brightness change to the
                // window.
                context.window.attributes = attributes
            }
            popup.binding.qrCodeImage.setImageBitmap(it)
        }
    }

    override fun onBarCodeError() {
        // Do nothing
    }
}

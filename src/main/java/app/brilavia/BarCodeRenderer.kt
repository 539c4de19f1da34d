package app.brilavia

import android.graphics.Bitmap
import android.graphics.Color
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.resource.UserPreferences
import app.resources.R
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter

/** Shows the signed-in member's code as a CODE 128 barcode for the cashier to scan. */
class BarCodeRenderer {

    fun start(activity: FragmentActivity) {
        val memberCode = UserPreferences().getMemberCode()
        val builder = AlertDialog.Builder(activity).setPositiveButton(R.string.ok, null)
        if (memberCode.isEmpty()) {
            // Nobody is signed in on this device, so there is no code to show.
            builder.setMessage(R.string.data_error)
        } else {
            val image = ImageView(activity)
            image.setImageBitmap(render(memberCode, 600, 200))
            builder.setTitle(memberCode).setView(image)
        }
        builder.show()
    }

    private fun render(content: String, width: Int, height: Int): Bitmap {
        val matrix = MultiFormatWriter().encode(content, BarcodeFormat.CODE_128, width, height)
        val bitmap = Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
        for (x in 0 until matrix.width) {
            for (y in 0 until matrix.height) {
                bitmap.setPixel(x, y, if (matrix.get(x, y)) Color.BLACK else Color.WHITE)
            }
        }
        return bitmap
    }
}

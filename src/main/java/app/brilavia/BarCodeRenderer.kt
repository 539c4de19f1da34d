package app.brilavia

import app.settings.AppConfig
import android.graphics.Bitmap
import android.graphics.Color
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.api.continuation.GetCarrierCodeContinuation
import app.member.MemberStore
import app.preference.BrivaNorType
import app.preference.PreferenceProvider
import com.torlanix.brivanor.barcode.einvoicecarrier.UpdateEInvoiceCarrierDialog
import com.torlanix.brivanor.barcode.membarcode.MemberBarCodeDialogFragment
import app.resources.R
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import kotlinx.coroutines.launch

/** Shows the signed-in member's code as a CODE 128 barcode for the cashier to scan. */
class BarCodeRenderer {

    /** Hears the member barcode dialog's drawn barcode, or that it could not be drawn. */
    interface BitmapCallback {
        fun onBarCodeLoaded(bitmap: Bitmap?)
        fun onBarCodeError()
    }

    /**
     * Draws [content] as the barcode [barcodeType] names (the member card's barcodeTypeDef, e.g.
     * "QRCode", "Code128"; CODE 128 otherwise) at [width] x [height] and hands it to [callback];
     * an empty code or an encoding failure reports onBarCodeError. The last argument is the fixed
     * 99 its caller passes (the tree says nothing of it; not used).
     */
    fun render(callback: BitmapCallback, width: Int, height: Int, content: String?, barcodeType: String?, @Suppress("UNUSED_PARAMETER") option: Int) {
        if (content.isNullOrEmpty()) {
            callback.onBarCodeError()
            return
        }
        val key = barcodeType.orEmpty().replace("_", "")
        val format = BarcodeFormat.values().firstOrNull { it.name.replace("_", "").equals(key, ignoreCase = true) }
            ?: BarcodeFormat.CODE_128
        val bitmap = runCatching { render(content, width, height, format) }.getOrNull()
        if (bitmap == null) callback.onBarCodeError() else callback.onBarCodeLoaded(bitmap)
    }

    /**
     * The member barcode dialog (MemberBarCodeDialogFragment): the member's card barcode, refreshed from the member's
     * info, as its type draws it.
     */
    fun start(activity: FragmentActivity) {
        MemberBarCodeDialogFragment().show(activity.supportFragmentManager, "MemberBarCodeDialogFragment")
    }

    /**
     * Shows the member's e-invoice mobile carrier as the shop keeps it (GetCarrierCodeContinuation; the saved one when
     * the shop can't be asked), kept with the member's data, as a CODE 39 bar code (the format the carrier is scanned
     * in); a member without one is asked for it ([openEInvoiceCarrierSetting]).
     */
    fun openEInvoiceBarCode(activity: FragmentActivity) {
        activity.lifecycleScope.launch {
            val carrier = runCatching { GetCarrierCodeContinuation(AppConfig.getShopId()).data.orEmpty() }
                .getOrElse { memberPrefs(activity).getString(CARRIER_KEY, "").orEmpty() }
            MemberStore(activity).saveEInvoiceCarrier(carrier)
            if (carrier.isEmpty()) {
                openEInvoiceCarrierSetting(activity, null)
                return@launch
            }
            val image = ImageView(activity)
            image.setImageBitmap(render(carrier, 600, 200, BarcodeFormat.CODE_39))
            AlertDialog.Builder(activity).setPositiveButton(R.string.ok, null).setTitle(R.string.e_invoice_carrier_title)
                .setMessage(carrier).setView(image).show()
        }
    }

    /**
     * Asks for the member's e-invoice mobile carrier (UpdateEInvoiceCarrierDialog: the carrier's format checked, the
     * code saved with the shop and the member's data); [onUpdated] gets the saved code.
     */
    fun openEInvoiceCarrierSetting(activity: FragmentActivity, onUpdated: ((String) -> Unit)?) {
        val dialog = UpdateEInvoiceCarrierDialog()
        dialog.listener = onUpdated?.let { updated ->
            object : UpdateEInvoiceCarrierDialog.Callback {
                override fun onCarrierCodeSubmitted(code: String) = updated(code)
            }
        }
        dialog.show(activity.supportFragmentManager, "UpdateEInvoiceCarrierDialog")
    }

    /** Whether a member card's barcode dialog ([showNewLayout], [showLegacyLayout]) shows the card's code as its title. */
    var showTitle: Boolean = true

    /** The member card's code the card barcode dialog shows (the card manager's tapped card). */
    var cardCode: String? = null

    /** Shows [cardCode] as a CODE 128 bar code as wide as the member barcode (80% of the screen). */
    fun showNewLayout(activity: FragmentActivity) = showCardCode(activity, getBarcodeSize(activity))

    /** Shows [cardCode] as the fixed 600 x 200 CODE 128 bar code of the member barcode dialog ([start]). */
    fun showLegacyLayout(activity: FragmentActivity) = showCardCode(activity, 600)

    private fun showCardCode(activity: FragmentActivity, width: Int) {
        val code = cardCode.orEmpty()
        val builder = AlertDialog.Builder(activity).setPositiveButton(R.string.ok, null)
        if (code.isEmpty()) {
            builder.setMessage(R.string.data_error)
        } else {
            val image = ImageView(activity)
            image.setImageBitmap(render(code, width, width / 3))
            builder.setView(image)
            if (showTitle) builder.setTitle(code) else builder.setMessage(code)
        }
        builder.show()
    }

    /** The member's barcode (the member zone card's tap): as [start]. */
    fun showMemberBarcode(activity: FragmentActivity) = start(activity)

    /**
     * The member's code at a shop with an outer member code (the member zone card's tap): with the member
     * privacy flag the default card's code (the barcode when it has none), else the barcode, as [showNewLayout].
     */
    fun showOuterMemberBarcode(activity: FragmentActivity) {
        val prefs = memberPrefs(activity)
        val barcode = prefs.getString("com.login.member.barcode", "").orEmpty()
        cardCode = if (AppConfig.isMemberPrivacyFlag()) {
            prefs.getString("com.login.member.default.card.code", "").orEmpty().ifEmpty { barcode }
        } else barcode
        showNewLayout(activity)
    }

    private fun memberPrefs(activity: FragmentActivity) = PreferenceProvider.getPreferences(activity, BrivaNorType.BrivaNor)

    fun render(content: String, width: Int, height: Int, format: BarcodeFormat = BarcodeFormat.CODE_128): Bitmap {
        val matrix = MultiFormatWriter().encode(content, format, width, height)
        val bitmap = Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
        for (x in 0 until matrix.width) {
            for (y in 0 until matrix.height) {
                bitmap.setPixel(x, y, if (matrix.get(x, y)) Color.BLACK else Color.WHITE)
            }
        }
        return bitmap
    }

    companion object {
        internal const val CARRIER_KEY = "com.login.member.einvoicecarrier"

        /** The member barcode's side in pixels: 80% of the screen's width. */
        @JvmStatic
        fun getBarcodeSize(activity: FragmentActivity): Int =
            (activity.resources.displayMetrics.widthPixels * 0.8f).toInt()

        /** A square QR code's side in pixels: 60% of the screen's width (inside a popup 80% wide). */
        @JvmStatic
        fun calculateQrSize(activity: FragmentActivity): Int =
            (activity.resources.displayMetrics.widthPixels * 0.6f).toInt()
    }
}

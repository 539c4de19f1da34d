package barcode

import android.graphics.Bitmap

/** How a code is drawn for the cashier; None: shown as text only. */
enum class BarcodeFormat {
    None, QR_CODE, CODE_39, CODE_128;

    companion object {
        /** The format a server name gives ("QRCode", "Code128", "Code39"; none or unknown: None). */
        @JvmStatic
        fun from(name: String?): BarcodeFormat {
            val key = name.orEmpty().replace("_", "")
            return values().firstOrNull { it != None && it.name.replace("_", "").equals(key, ignoreCase = true) } ?: None
        }
    }
}

/** One code and its drawn image (null when it is shown as text or could not be drawn). */
class BarcodeItem(
    val valueCodeString: String,
    val bitmap: Bitmap?,
    val source: BarcodeFormat,
) {
    val code: String get() = valueCodeString
    val barcode: Bitmap? get() = bitmap
    val format: BarcodeFormat get() = source
}

/** What one section of the offline-use page shows: the member's code, or the coupon's codes with the store they are for. */
sealed class CouponCodeWrapper {
    class MemberCodeWrapper(val barcode: BarcodeItem) : CouponCodeWrapper()

    class OfflineCouponWrapper(
        val barcodes: List<BarcodeItem>,
        val shopTitle: String?,
        val shopInfo: String?,
    ) : CouponCodeWrapper()
}

package app.wallet.ui

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType

/** The code formats the wallet draws a pay code in (QrCodeGenerator): zxing's [format] with its encode [hints]. */
internal enum class BarcodeFormat2(val format: BarcodeFormat, val hints: Map<EncodeHintType, Any>) {
    QR_CODE(BarcodeFormat.QR_CODE, emptyMap()),
    CODE_39(BarcodeFormat.CODE_39, emptyMap())
}

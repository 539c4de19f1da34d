/*
 * Holds a context and a barcode client created only on first access.
 */
package app.coupon.offline

import android.content.Context
import app.barcode.BarcodeClient

class OfflineUseComponent(val context: Context) {

    val client: Lazy<BarcodeClient> = lazy { BarcodeClient() }
}

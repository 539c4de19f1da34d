/*
 * A behavior-free holder grouping a context, a list of views, coupon code wrappers and an optional
 * FrameLayout container.
 */
package app.coupon.offline2

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import barcode.CouponCodeWrapper

internal class OfflineBarcodeHolder(val context: Context) {
    val views = mutableListOf<View>()
    var items = emptyList<CouponCodeWrapper>()
    var container: FrameLayout? = null
}

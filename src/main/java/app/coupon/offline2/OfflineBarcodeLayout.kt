/*
 * A LinearLayout with no extra behavior, used by OfflineUseView as the container for each inflated
 * barcode holder.
 */
package app.coupon.offline2

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class OfflineBarcodeLayout(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
) : LinearLayout(context, attrs, defStyleAttr)

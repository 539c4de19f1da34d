/*
 * A no-argument action that fills the layout's alarm text with the given value, inserted as a
 * string into a format resource, and makes the text visible.
 */
package app.product.sku

import android.view.View
import app.resource.StringResources
import com.torlanix.product.sku.RegularOrderTimesLayout

internal class RegularOrderAlarmTextLambda(
    private val layout: RegularOrderTimesLayout,
    private val value: Int
) : () -> Unit {

    override fun invoke() {
        layout.alarmTextView.text =
            layout.context.getString(StringResources.product_sku_regular_order_delivery_times_alarm, value.toString())
        layout.alarmTextView.visibility = View.VISIBLE
    }
}

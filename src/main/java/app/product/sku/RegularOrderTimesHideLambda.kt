/*
 * A no-argument action that hides the layout's alarm text with GONE, so it no longer takes up
 * layout space.
 */
package app.product.sku

import android.view.View
import com.torlanix.product.sku.RegularOrderTimesLayout

internal class RegularOrderTimesHideLambda(private val layout: RegularOrderTimesLayout) : () -> Unit {

    override fun invoke() {
        layout.alarmTextView.visibility = View.GONE
    }
}

/*
 * Hides the layout for a null or empty list and shows it otherwise.
 */
package app.product.sku

import android.view.View
import android.widget.LinearLayout

class SkuListVisibilityUpdater(
    private val layout: LinearLayout
) : (List<*>?) -> Unit {

    override fun invoke(p1: List<*>?) {
        layout.visibility = if (p1.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}

/*
 * Hides the layout while there are no option groups and shows it as soon as any OptionGroups value
 * arrives.
 */
package app.product.sku

import android.view.View
import android.widget.LinearLayout
import skuoption.OptionGroups

internal class OptionsVisibilityUpdater(
    private val layout: LinearLayout
) : (OptionGroups?) -> Unit {

    override fun invoke(p1: OptionGroups?) {
        layout.visibility = when (p1) {
            null -> View.GONE
            else -> View.VISIBLE
        }
    }
}

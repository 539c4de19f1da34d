package clicklistener

import android.view.View
import com.torlanix.productbrand.category.ProductBrandFilterBottomSheetDialogFragment

/**
 * A filter sheet's clear button; kind 1: every choice on the brand page's filter sheet is cleared.
 */
class ClearFilterClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            1 -> (target as ProductBrandFilterBottomSheetDialogFragment).productFilterViewModel?.clearAllFilters()
        }
    }
}

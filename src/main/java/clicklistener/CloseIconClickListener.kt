package clicklistener

import android.view.View
import com.torlanix.productbrand.category.ProductBrandFilterBottomSheetDialogFragment

/**
 * A filter sheet's close icon; kind 3: the brand page's filter sheet closes, its choices unapplied.
 */
class CloseIconClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            3 -> (target as ProductBrandFilterBottomSheetDialogFragment).dismiss()
        }
    }
}

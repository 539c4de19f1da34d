package salepage

import android.view.View
import com.torlanix.category.TelreMexFragment
import com.torlanix.category.productfilter.SalePageBottomSheetDialogFragment

/**
 * The category list's filter button (kind 0): opens the filter sheet in the list fragment's child
 * fragments, so the sheet's parent is the list (its filter state and its answer).
 */
class FilterButtonClickListener(private val fragment: TelreMexFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 0) {
            SalePageBottomSheetDialogFragment().show(fragment.childFragmentManager, "SalePageFilter")
        }
    }
}

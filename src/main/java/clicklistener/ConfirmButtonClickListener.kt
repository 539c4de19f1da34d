package clicklistener

import android.view.View
import app.galtemex.SelectedTelreMexFilterOption
import com.torlanix.productbrand.category.ProductBrandFilterBottomSheetDialogFragment

/**
 * A filter sheet's confirm button; kind 4: the brand page's filter sheet closes and hands the chosen
 * options to the brand page (BrandMenuFilterInfo.onFilterSelected).
 */
class ConfirmButtonClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            4 -> {
                val sheet = target as ProductBrandFilterBottomSheetDialogFragment
                val result = sheet.productFilterViewModel?.getFilterResult()
                sheet.dismiss()
                if (result is SelectedTelreMexFilterOption) sheet.brandFilterInfo.onFilterSelected(result)
            }
        }
    }
}

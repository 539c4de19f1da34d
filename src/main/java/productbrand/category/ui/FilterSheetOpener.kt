/*
 * Each call creates a new product brand filter bottom sheet from the stored keyword, category id
 * and filter state, and shows it with the tag "filter".
 */
package productbrand.category.ui

import androidx.appcompat.app.AppCompatActivity
import brand.BrandMenuFilterInfo
import com.torlanix.productbrand.category.ProductBrandFilterBottomSheetDialogFragment

internal class FilterSheetOpener(
    private val keyword: String,
    private val categoryId: Int,
    private val filterState: BrandMenuFilterInfo,
    private val activity: AppCompatActivity,
) : () -> Unit {

    override fun invoke() {
        ProductBrandFilterBottomSheetDialogFragment(keyword, categoryId, filterState)
            .show(activity.getSupportFragmentManager(), "filter")
    }
}

/*
 * Handles the confirm button of the search filter sheet and the dismiss button of a popup, chosen
 * by type. For the filter sheet, it reads the filter result from the product filter view model. It
 * then copies that result into a new SearchRequest whose category comes from the category tree's
 * current selection, and applies it to the search result view model. The sheet is closed whether
 * or not a filter was applied.
 */
package app.ui.listeners2

import android.view.View
import androidx.fragment.app.Fragment
import app.categorytree.CategoryTreeViewModel
import com.torlanix.brivanor.linebind.LineBindingSuccessPopup
import com.torlanix.search.result.filter.SearchFilterBottomSheetDialogFragment
import app.productcard.ProductCardConfig
import productfilter.ProductFilterViewModel
import app.search.filter.SearchRequest
import app.search.viewmodel.SearchResultViewModel

class FilterClickListener(val fragment: Fragment, val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (this.type) {
            0 -> {
                val dialog = this.fragment as LineBindingSuccessPopup
                val stability = LineBindingSuccessPopup.stabilityVersion
                dialog.dismiss()
            }
            else -> {
                val dialog = this.fragment as SearchFilterBottomSheetDialogFragment
                val obj: Any? = dialog.productFilterViewModel
                val filterResult = if (obj != null) (obj as ProductFilterViewModel).getFilterResult() else null
                // A filter result that is null or not a SearchRequest skips applying and goes
                // straight to dismissing.
                if (filterResult is SearchRequest) {
                    val categoryTreeViewModel = dialog.categoryTreeViewModel as CategoryTreeViewModel?
                    val result: Int = categoryTreeViewModel?.uiState?.value?.currentCategory?.categoryId ?: 0
                    val searchResultViewModel = dialog.searchResultViewModel
                    // Every field is copied from the filter result except the category, which is
                    // taken from the tree. For example, a tree on category 30 gives 30. A missing
                    // view model, UI state or selection gives 0.
                    val searchRequest = SearchRequest(
                        (filterResult as SearchRequest).originalMinPrice,
                        filterResult.originalMaxPrice,
                        filterResult.payAndShippingType, filterResult.payTypes,
                        filterResult.shippingTypes, filterResult.isPreciseSearch,
                        result, filterResult.selectedTags
                    )
                    searchResultViewModel.applyFilterOption(
                        searchRequest,
                        ProductCardConfig(dialog.requireContext())
                    )
                }
                dialog.dismiss()
            }
        }
    }
}

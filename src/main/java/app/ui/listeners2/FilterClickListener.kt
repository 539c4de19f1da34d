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
import kotlin.reflect.KProperty

/**
 * Code 0 only dismisses the success popup; every other code applies the search filter and then
 * dismisses.
 */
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
                val properties: Array<KProperty<Any>> = SearchFilterBottomSheetDialogFragment.delegatedProperties
                val kProperty: KProperty<Any> = properties[0]
                val obj: Any? = dialog.categoryTreeDelegate.getValue(dialog, kProperty) as ProductFilterViewModel?
                val filterResult = if (obj != null) (obj as ProductFilterViewModel).getFilterResult() else null
                if (filterResult is SearchRequest) {
                    val viewModelDelegate: KProperty<Any> = properties[1]
                    val categoryTreeViewModel = dialog.categoryViewModelDelegate.getValue(dialog, viewModelDelegate) as CategoryTreeViewModel?
                    val result: Int = categoryTreeViewModel?.uiState?.value?.currentCategory?.categoryId ?: 0
                    val searchResultViewModel = dialog.productFilterViewModel.value as SearchResultViewModel
                    // Copies every field of the filter result but replaces the category with the
                    // one from the category tree.
                    val searchRequest = SearchRequest(
                        (filterResult as SearchRequest).priceLowerBound,
                        filterResult.priceUpperBound,
                        filterResult.payAndShippingType, filterResult.payType,
                        filterResult.shippingType, filterResult.isEnableFlag,
                        result, filterResult.selectedProductTags
                    )
                    searchResultViewModel.applyFilterOption(
                        searchRequest,
                        ProductCardConfig(dialog.requireContext())
                    )
                }
                // Runs whether or not a filter was applied, so the sheet always closes.
                dialog.dismiss()
            }
        }
    }
}

/*
 * Reacts to a RecommendSignal by refreshing the product card view model and redrawing the first
 * FlagAndConfigItem row in the search adapter. It then reports the recommended products to
 * analytics when any were loaded.
 */
package app.search

import analytics.AnalyticsTracker
import app.model.item.FlagAndConfigItem
import com.torlanix.search.SearchPageFragment
import productcard3.ProductCardViewModel

/**
 * Refreshes the recommendation item of the search page once recommended products are loaded
 * and tracks the shown products.
 */
class SearchRecommendUpdater(
    private val fragment: SearchPageFragment,
) : (RecommendSignal) -> Unit {

    override fun invoke(signal: RecommendSignal) {
        // The cast throws if the lazy holds a value of another type.
        val vm = fragment.productCardViewModelLazy.value as ProductCardViewModel
        vm.refreshProductCards()
        val searchAdapter = fragment.adapter
        val searchItems = searchAdapter.items
        var i = 0
        while (i < searchItems.size) {
            val item = searchItems[i]
            // i is incremented before the check, so the matched item's position is i - 1, and only
            // the first match is notified.
            i++
            if (item is FlagAndConfigItem) {
                searchAdapter.notifyItemChanged(i - 1)
                break
            }
        }
        val info = fragment.getSearchPageViewModel().recommendState.value
        // Nothing is tracked when the state is null or holds no products.
        if (info != null && info.products.isNotEmpty()) {
            AnalyticsTracker.getInstance().trackItemListView(info)
        }
    }
}

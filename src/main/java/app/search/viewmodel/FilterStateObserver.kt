/*
 * Handles a ProductInfo emission in order: it refreshes the product cards, shows the list in the
 * fragment's compose view through ResultListComposable, and then logs an item-list view.
 */
package app.search.viewmodel

import analytics.AnalyticsTracker
import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.torlanix.search.result.SearchResultFragment
import productcard3.ProductCardViewModel
import recommend.ProductInfo

internal class FilterStateObserver(private val fragment: SearchResultFragment) : (ProductInfo) -> Unit {
    override fun invoke(it: ProductInfo) {

        val productCardViewModel: ProductCardViewModel by
        fragment.productCardViewModelLazy
        productCardViewModel.refreshProductCards()


        fragment.composeView.run {
            // The dispose strategy is set only when a lifecycle owner is found in the view tree.
            // Otherwise the view keeps its existing strategy.
            if (this.findViewTreeLifecycleOwner() != null) {
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            }

            // An empty list hides the view and keeps its old content. A non-empty list makes the
            // view visible again.
            if (it.products.isEmpty()) {
                fragment.composeView.visibility = View.GONE
            } else {
                fragment.composeView.visibility = View.VISIBLE
                setContent { ResultListComposable(it) }
            }
        }
        // Logged for every emission, including one whose product list is empty.
        AnalyticsTracker.getInstance().trackItemListView(it)
    }
}

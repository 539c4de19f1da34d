/*
 * Reacts to a product list update by refreshing the recommendation row in the first-screen
 * fragment's adapter. If that row exists and the repository's loaded products are empty, the row
 * is removed. Otherwise the row stops loading and receives the loaded data, the product cards
 * refresh, and a list view is tracked.
 */
package product.list

import androidx.lifecycle.Observer
import analytics.AnalyticsTracker
import app.product.ProductRecommendItem
import com.torlanix.product.OnProductListUpdated as CardInfo2
import com.torlanix.product.firstscreen.ProductFirstScreenFragment

class ProductCardRefreshObserver(
    private val fragment: ProductFirstScreenFragment
) : Observer<Any> {

    override fun onChanged(cardInfo: Any) {
        // Throws ClassCastException when the value is not an OnProductListUpdated.
        cardInfo as CardInfo2
        val adapter = fragment.adapter
        val index = adapter.indexOf(ProductRecommendItem::class.java)
        // An index of -1 means there is no recommendation row, so nothing happens.
        if (index != -1) {
            val recommendItem =
                adapter.typeAdapter.items.get(index)
                    as? ProductRecommendItem
                    ?: return
            if (fragment.productViewModel.repository.loadingStateA.products.isEmpty()) {
                adapter.typeAdapter.items.removeAt(index)
                adapter.notifyItemRemoved(index)
            } else {
                recommendItem.isLoading = false
                val p = fragment.productViewModel.repository.loadingStateA
                recommendItem.wrapper = p
                fragment.pageViewModel.refreshProductCards()
                adapter.notifyItemChanged(index)
                val tracker = AnalyticsTracker.getInstance()
                tracker.trackItemListView(fragment.productViewModel.repository.loadingStateA)
            }
        }
    }
}

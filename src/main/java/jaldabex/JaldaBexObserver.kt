/*
 * Reacts to product-list updates by syncing the adapter's recommendation row with the repository's
 * loadingStateB: an empty product list removes the row, and otherwise the row is filled, product
 * cards are refreshed, the row is redrawn and an item-list view is logged.
 */
package jaldabex

import androidx.lifecycle.Observer
import analytics.AnalyticsTracker
import com.torlanix.product.ApplicableActivityItem as IItem
import com.torlanix.product.OnProductListUpdated as JaldaBexData
import com.torlanix.product.secondscreen.JaldaBexFragment
import app.product.ProductRecommendItem

internal class JaldaBexObserver(private val fragment: JaldaBexFragment) : Observer<JaldaBexData?> {
    override fun onChanged(data: JaldaBexData?) {
        val index: Int = fragment.adapter.indexOf(ProductRecommendItem::class.java)
        // An index of -1 means no recommendation row is present, so nothing happens.
        if (index != -1) {
            val item: IItem = fragment.adapter.typeAdapter.items[index]
            if (item is ProductRecommendItem) {
                val productData = fragment.secondScreenViewModel.repository
                // The observed data argument is not read; the decision rests only on the
                // repository's current loadingStateB.
                if (productData.loadingStateB.products.isEmpty()) {
                    fragment.adapter.typeAdapter.items.removeAt(index)
                    fragment.adapter.notifyItemRemoved(index)
                } else {
                    item.isLoading = false
                    item.wrapper = productData.loadingStateB
                    fragment.productViewModel.refreshProductCards()
                    fragment.adapter.notifyItemChanged(index)
                    AnalyticsTracker.getInstance()
                        .trackItemListView(item.wrapper)
                }
            }
        }
    }
}

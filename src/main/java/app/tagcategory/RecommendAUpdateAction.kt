/*
 * Applies a new RecommendA block to the fragment's list. It stores the block on the adapter. Once
 * loading has finished, it fills or drops the RecommendA entries already in the list, then redraws
 * and reports a list view to analytics.
 */
package app.tagcategory

import analytics.AnalyticsTracker
import app.recommend2.RecommendA
import com.torlanix.category.tagcategory.TagCategoryFragment

internal class RecommendAUpdateAction(
    private val fragment: TagCategoryFragment
) : (RecommendA) -> Unit {
    override fun invoke(recommendATagWrapper: RecommendA) {
        fragment.productCardViewModel.refreshProductCards()

        val adapter = fragment.adapter
        adapter.recommendA = recommendATagWrapper
        val items = adapter.items
        // While the block is still loading, the list is left as it is and only the adapter's
        // stored block changes.
        if (recommendATagWrapper.isLoading.not()) {
            var itemIterator = items.iterator()

            while (itemIterator.hasNext()) {
                val item = itemIterator.next()
                when (item) {
                    is RecommendA -> {
                        // With no products, every RecommendA entry is dropped; removing through
                        // the iterator avoids the concurrent modification error a direct list
                        // removal would raise mid-loop.
                        if (recommendATagWrapper.data.products.isEmpty()) {
                            itemIterator.remove()
                        } else {
                            item.isLoading = false
                            item.data = recommendATagWrapper.data
                        }
                    }
                }
            }
        }

        adapter.notifyDataSetChanged()

        // Analytics fires for any block with products, even one still marked as loading.
        if (recommendATagWrapper.data.products.isNotEmpty()) {
            AnalyticsTracker.getInstance().trackItemListView(recommendATagWrapper.data)
        }
    }
}

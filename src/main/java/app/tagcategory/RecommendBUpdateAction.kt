/*
 * Swaps in a RecommendB block. It saves the wrapper on the adapter, takes the stored RecommendA
 * block out of the list if there is one, inserts the new block through TagCategoryItemUtils, then
 * redraws and logs a list view.
 */
package app.tagcategory

import analytics.AnalyticsTracker
import app.recommend2.RecommendBWrapper
import com.torlanix.category.tagcategory.TagCategoryFragment
import com.torlanix.category.tagcategory.TagCategoryItemUtils

internal class RecommendBUpdateAction(
    private val fragment: TagCategoryFragment
) : (RecommendBWrapper) -> Unit {
    override fun invoke(recommendWrapper: RecommendBWrapper) {
        fragment.productCardViewModel.refreshProductCards()

        val adapter = fragment.adapter
        adapter.recommendB = recommendWrapper

        val recommendA = adapter.recommendA
        val items = adapter.items

        // Removal comes before insertion; with no stored A block, the list goes straight to
        // insertion.
        if (recommendA != null) {
            TagCategoryItemUtils.removeRecommendA(
                cards = items,
                recommendA = recommendA
            )
        }

        TagCategoryItemUtils.insertRecommendB(
            cards = items,
            recommendBWrapper = recommendWrapper
        )
        adapter.notifyDataSetChanged()

        val dataWrapper = recommendWrapper.data
        // The list view is logged only when the block carries products.
        if (dataWrapper.products.isNotEmpty()) {
            AnalyticsTracker.getInstance().trackItemListView(dataWrapper)
        }
    }
}

/*
 * Rebuilds the adapter list from a fresh list of tag cards, merging in the stored RecommendA block
 * when there is one, after asking the card view model to refresh.
 */
package app.tagcategory

import app.recommend2.RecommendItem
import com.torlanix.category.tagcategory.TagCategoryFragment
import com.torlanix.category.tagcategory.TagCategoryItemUtils

internal class TagItemsUpdateAction(
    private val fragment: TagCategoryFragment
) : (List<RecommendItem>) -> Unit {
    override fun invoke(productCards: List<RecommendItem>) {
        fragment.productCardViewModel.refreshProductCards()

        val adapter = fragment.adapter
        val items = adapter.items
        // Clearing first means the whole list is replaced rather than added to.
        items.clear()

        val recommendA = adapter.recommendA
        if (recommendA != null) {
            // adapter.mode decides where the A block is placed among the tag cards.
            val tagCardsWithA = TagCategoryItemUtils.withRecommendA(
                tagCards = productCards,
                recommendA = recommendA,
                recommendAPosition = adapter.mode
            )
            items.addAll(tagCardsWithA)
        } else {
            items.addAll(productCards)
        }
        adapter.notifyDataSetChanged()
    }
}

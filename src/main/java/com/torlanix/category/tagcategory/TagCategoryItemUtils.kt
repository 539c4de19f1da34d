package com.torlanix.category.tagcategory

import app.recommend2.RecommendA
import app.recommend2.RecommendBWrapper
import app.recommend2.RecommendItem
import com.torlanix.category.tagcategory.TagCategoryAdapter.TagCategoryAdapterViewType

/**
 * The tag-category list's row edits under the names the update actions call (TagItemsUpdateAction,
 * RecommendBUpdateAction); the placing rules are TagCategoryListKt's.
 */
internal object TagCategoryItemUtils {

    /** The loaded products as rows, with recommendation A placed by its embed rule for the layout. */
    fun withRecommendA(
        tagCards: List<RecommendItem>,
        recommendA: RecommendA,
        recommendAPosition: TagCategoryAdapterViewType,
    ): ArrayList<RecommendItem> = tagCards.insertRecommendA(recommendA, recommendAPosition)

    /** Takes every recommendation A row out of the list. */
    fun removeRecommendA(cards: ArrayList<RecommendItem>, recommendA: RecommendA) {
        cards.removeIf { it is RecommendA || it == recommendA }
    }

    /** Puts recommendation B (header and cards) at the list's end in place of the earlier B rows. */
    fun insertRecommendB(cards: ArrayList<RecommendItem>, recommendBWrapper: RecommendBWrapper) {
        cards.updateRecommendB(recommendBWrapper)
    }
}

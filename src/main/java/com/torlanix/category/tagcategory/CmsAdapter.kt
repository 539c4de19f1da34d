package com.torlanix.category.tagcategory

import androidx.recyclerview.widget.GridLayoutManager
import com.torlanix.category.tagcategory.TagCategoryAdapter.TagCategoryAdapterViewType

/**
 * Span sizes of the tag-category list's two-column grid (TagCategoryFragment's GridLayoutManager):
 * a product card of the grid layout and a recommendation B card take one column; the list and large
 * layouts' cards, the recommendation A block and B's header and loading rows span both.
 */
class CmsAdapter(private val fragment: TagCategoryFragment) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val viewType = fragment.adapter.getItemViewType(position)
        return if (viewType == TagCategoryAdapterViewType.GRID.id || viewType == TagCategoryAdapterViewType.RECOMMEND_B.id) 1 else 2
    }
}

/*
 * Helpers that build the adapter's item list. They add recommendation A once if it has products,
 * insert it between product rows following its embed rule, and replace the recommendation B
 * section with a header followed by its products.
 */
package com.torlanix.category.tagcategory

import com.torlanix.category.tagcategory.TagCategoryAdapter.TagCategoryAdapterViewType
import app.recommend2.NormalProduct
import app.recommend2.RecommendA
import app.recommend2.RecommendB
import app.recommend2.RecommendBHeader
import recommenditem.RecommendBLoading
import app.recommend2.RecommendBWrapper
import app.recommend2.RecommendItem

/**
 * Appends recommendA only when no RecommendA is already present and it has products, so repeated
 * calls never add a second block.
 */
internal fun ArrayList<RecommendItem>.addRecommendAIfNeeded(recommendA: RecommendA) {
    val dataExists = any { it is RecommendA }

    if (dataExists) {
        return
    }

    if (recommendA.data.products.isNotEmpty()) {
        add(recommendA)
    }
}

internal fun List<RecommendItem>.insertRecommendA(
    recommendA: RecommendA,
    mode: TagCategoryAdapterViewType,
): ArrayList<RecommendItem> {
    val rule = recommendA.embedRule

    val firstRowInsert = rule.firstRow
    val columnCount = if (mode == TagCategoryAdapterViewType.GRID) 2 else 1
    return ArrayList<RecommendItem>().apply {
        // Every element must be a NormalProduct or the cast throws. With GRID (2 columns),
        // firstRow 1 and embedInterval 3, the block goes before index 2 (first-row rule) and
        // before index 6 (row 3) and 12 (row 6); currentRow is -1 off row starts, row 0 never
        // matches the interval, and -1 disables repeats.
        forEachIndexed { index, item ->
            val normalProduct = item as NormalProduct
            val isFirstRowInsert = index == columnCount * firstRowInsert
            val currentRow = if (index % columnCount == 0) index / columnCount else -1
            val interval = rule.embedInterval
            val isInsertRow =
                interval != -1 && currentRow > 0 && currentRow % interval == 0

            if (isFirstRowInsert || isInsertRow) {
                add(recommendA)
            }

            add(normalProduct)
        }
    }
}

internal fun ArrayList<RecommendItem>.updateRecommendB(recommendBWrapper: RecommendBWrapper) {
    // Every existing header, loading placeholder and card is cleared first, so repeated calls
    // never duplicate the section; with no products the section, placeholder included, is simply
    // removed.
    removeIf { it is RecommendB || it is RecommendBHeader || it is RecommendBLoading }
    if (recommendBWrapper.data.products.isNotEmpty()) {
        recommendBWrapper.data.apply { add(RecommendBHeader(listName, copyRightWording)) }
        val recommendBItems = recommendBWrapper.data.products.map { RecommendB(it) }
        addAll(recommendBItems)
    }
}

package app.tagcategory

import app.recommend2.RecommendBHeader
import app.recommend2.RecommendItem

/**
 * True only for title items, so filtering keeps just RecommendBHeader entries.
 */
object ItemTypeFilter : (RecommendItem) -> Boolean {
    override fun invoke(item: RecommendItem): Boolean {
        return item is RecommendBHeader
    }
}

package app.tagcategory

/**
 * True only for title items, so filtering keeps just RecommendTitle entries.
 */
object ItemTypeFilter : (RecommendItem) -> Boolean {
    override fun invoke(item: RecommendItem): Boolean {
        return item is RecommendTitle
    }
}

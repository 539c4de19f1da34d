/*
 * Maps a list position to an id through the selector; an out-of-range index throws.
 */
package app.categorytree

private class IndexedCategoryIdMapper(
    private val selector: (CategoryTreeDisplayItem) -> Int,
    private val items: List<CategoryTreeDisplayItem>,
) : (Int) -> Int {

    override fun invoke(index: Int): Int =
        selector(items[index])
}

/*
 * Looks up the item at a list position and returns its CategoryType through the supplied selector;
 * an out-of-range index throws.
 */
package app.categorytree

private class IndexedCategoryTypeMapper(
    private val selector: (CategoryTreeDisplayItem) -> CategoryType,
    private val items: List<CategoryTreeDisplayItem>,
) : (Int) -> CategoryType {

    override fun invoke(index: Int): CategoryType =
        selector(items[index])
}

/*
 * Turns an index-only callback into one that also receives the item at that index in items.
 */
package productbrand.category.ui

class IndexedItemLambda(
    val itemContent: (Int, Any?) -> Any?,
    val items: List<Any?>
): Function1<Int, Any?> {
    override operator fun invoke(
        index: Int
    ): Any? {
        return itemContent(index, items[index])
    }
}

/*
 * Returns transform applied to the item at the given index; an index outside items throws.
 */
package app.wallet.ui

internal class IndexedItemMapper2(
    private val transform: (Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        val item = items[index]
        return transform(item)
    }
}

/*
 * Maps an index to transform applied to that list element; an index out of range throws.
 */
package app.wallet.ui

class ListItemLambda(
    private val transform: (Any?) -> Any?,
    private val list: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return transform(list[index])
    }
}

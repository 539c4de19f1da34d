/*
 * Converts a numeric value to an index, reads that list element, then returns null.
 */
package app.wallet.ui

internal class ListItemLambda2(
    private val items: List<Any>
) : (Any) -> Any? {
    override fun invoke(value: Any): Any? {
        val index = (value as Number).toInt()
        items[index]
        return null
    }
}

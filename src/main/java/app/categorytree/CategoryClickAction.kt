/*
 * Binds one display item to the select callback as a no-argument click handler.
 */
package app.categorytree

internal class CategoryClickAction(
    private val onSelect: (CategoryTreeDisplayItem) -> Unit,
    private val category: CategoryTreeDisplayItem,
) : () -> Unit {

    override fun invoke() {
        onSelect(category)
    }
}

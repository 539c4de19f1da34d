/*
 * An item whose index string is shown as the bar label.
 */
package ui.scrollbar

open class IndexedItem(
    open val index: String,
) {
    open val payload: Any? = null
}

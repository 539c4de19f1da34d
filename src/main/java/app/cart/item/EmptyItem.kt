/*
 * List row of view type 5 carrying an optional untyped payload.
 */
package app.cart.item

class EmptyItem : ListItem<Any?> {
    var payload: Any? = null

    override fun getViewType(): Int {
        return 5
    }
}

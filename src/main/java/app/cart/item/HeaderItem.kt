/*
 * Header list row of view type 4 with an optional untyped payload.
 */
package app.cart.item

class HeaderItem : ListItem<Any?> {
    var payload: Any? = null

    override fun getViewType(): Int {
        return 4
    }
}

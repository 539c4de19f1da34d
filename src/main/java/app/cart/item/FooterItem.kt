/*
 * Footer list row of view type 6 with an optional untyped payload.
 */
package app.cart.item

class FooterItem @JvmOverloads constructor(
    itemCount: Int = 0
) : ListItem<Any?> {
    var payload: Any? = null

    override fun getViewType(): Int {
        return 6
    }

}

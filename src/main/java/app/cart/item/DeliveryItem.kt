/*
 * List row holding an optional delivery period, using view type 1.
 */
package app.cart.item

import app.categorytree.CategoryTreeItem

class DeliveryItem(var period: CategoryTreeItem?) : ListItem<DeliveryItem> {
    override fun getViewType(): Int {
        return 1
    }

}

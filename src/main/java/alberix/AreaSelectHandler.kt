/*
 * Forwards a picked area to the list view's select listener, if set.
 */
package alberix

import shippingarea.ShippingArea

class AreaSelectHandler(
    private val owner: ShippingAreaListView
) : (ShippingArea) -> Unit {
    override fun invoke(area: ShippingArea) {
        owner.onSelectListener?.invoke(area)
    }
}

/*
 * Closes the owner's sheet dialog when an area is picked, then passes the area's id and delivery
 * type id on.
 */
package alberix

import shippingarea.ShippingArea

class AreaItemClickHandler(
    private val owner: OverseaShippingSheet,
    private val onSelected: (Long?, Int?) -> Unit
) : (ShippingArea) -> Unit {
    override fun invoke(area: ShippingArea) {
        owner.sheetDialog.dismiss()
        val areaId = area.id
        val typeId = area.deliveryTypeId
        onSelected(areaId, typeId)
    }
}

package alberix

import android.view.View
import shippingarea.ShippingArea
import app.shoppingcart.service.StringResourceIds

class AreaListRenderer(
    private val owner: ShippingAreaListView,
    private val areas: List<ShippingArea>
) : () -> Unit {
    override fun invoke() {
        owner.adapter.submitList(areas)
        // The switch text takes no space in the full list view.
        owner.switchText.visibility = View.GONE
        val title: String = owner.resources.getString(StringResourceIds.shoppingcart_shipping_area_list_title)
        owner.title.text = title
    }
}

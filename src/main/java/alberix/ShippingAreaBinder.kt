package alberix

import android.view.View
import app.coupon.detail.ActionClickListener
import shippingarea.ShippingArea

class ShippingAreaBinder(
    private val owner: ShippingAreaListView,
    private val areas: List<ShippingArea>,
    private val showDetail: Boolean
) : () -> Unit {
    override fun invoke() {
        owner.adapter.submitList(areas)
        // Title shows the first-area name as chosen by firstOrNull; empty text when it returns null.
        val area: ShippingArea? = areas.firstOrNull()
        val name: String = area?.name ?: ""
        owner.title.text = name
        owner.switchText.apply {
            if (showDetail) {
                // The click listener is only attached when detail is shown.
                visibility = View.VISIBLE
                setOnClickListener(ActionClickListener(owner, 1))
            } else {
                visibility = View.GONE
            }
        }
    }
}

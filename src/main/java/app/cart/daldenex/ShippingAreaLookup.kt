package app.cart.daldenex

import com.torlanix.data.model.shoppingcart.v4.ShippingArea
import kotlin.jvm.internal.Lambda

class ShippingAreaLookup(
    private val presenter: ShoppingCartPresenter
) : Lambda<Unit>(2), Function2<Long, Int, Unit> {

    override fun invoke(shippingAreaId: Long, deliveryTypeId: Int) {
        val dataManager = presenter.dataManager
        // Match id and delivery type in the main list first, then fall back to the sub list by id only
        val shippingArea: ShippingArea? = dataManager.getShoppingCart()?.shoppingCartData?.shippingAreaList
            ?.firstOrNull { it.id == shippingAreaId && it.deliveryTypeId == deliveryTypeId }
            ?: dataManager.getShoppingCart()?.shoppingCartData?.subShippingAreaList
                ?.firstOrNull { it.id == shippingAreaId }
        if (shippingArea != null) {
            // The area is marked selected and stored before loading shows and the cart is
            // recalculated.
            presenter.isShippingAreaSelected = true
            presenter.checkoutInfo.setShippingArea(shippingArea)
            presenter.view.showLoading()
            presenter.calculateShoppingCart()
        }
    }
}

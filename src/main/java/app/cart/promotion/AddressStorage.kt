package app.cart.promotion

import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData

/** Whether the cart has a delivery address to price coupons with (its selected shipping area). */
object AddressStorage {
    @JvmStatic
    fun isAddressUsable(data: ShoppingCartData?): Boolean = data?.selectedShippingArea != null
}

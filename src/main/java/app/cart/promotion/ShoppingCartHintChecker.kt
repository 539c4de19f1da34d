package app.cart.promotion

import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4

/** Whether the cart carries order hints for its shipping type (checked once when the cart page first renders). */
object ShoppingCartHintChecker {
    @JvmStatic
    fun shouldShowHint(cart: ShoppingCartV4?): Boolean =
        !cart?.shoppingCartData?.checkoutType?.shopShippingTypeHints.isNullOrEmpty()
}

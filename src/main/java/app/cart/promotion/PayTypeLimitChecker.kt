package app.cart.promotion

import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import java.math.BigDecimal

/** Whether the cart is over what its pay types or its shipping type allow (the cart then shows the limit instead of going to checkout). */
object PayTypeLimitChecker {
    /**
     * True when the total is over the pay types' limit, or when the shipping type has a maximum
     * price (above zero) and the subtotal is over it.
     */
    @JvmStatic
    fun check(cart: ShoppingCartV4?): Boolean {
        val data = cart?.shoppingCartData ?: return false
        val checkoutType = data.checkoutType ?: return false
        if (checkoutType.isTotalPriceOverPayTypeLimit) return true
        val maxPrice = checkoutType.shippingMaxPriceLimit
        return maxPrice > BigDecimal.ZERO && (data.subTotalPayment ?: BigDecimal.ZERO) > maxPrice
    }
}

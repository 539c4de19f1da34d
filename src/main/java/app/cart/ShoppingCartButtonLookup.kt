package app.cart

import app.resource.ViewIds
import com.torlanix.product.addshoppingcart.ShoppingCartAddShoppingCartBtn
import com.torlanix.ui.AddShoppingCartButton

/** Finds the add to cart button in the button's view.
 */
class ShoppingCartButtonLookup(
    private val button: ShoppingCartAddShoppingCartBtn
) : () -> AddShoppingCartButton {

    /**
     * The button must already have its view. The lookup can return null if the id is not in that
     * view.
     */
    override fun invoke(): AddShoppingCartButton {
        val view = button.view
        return view.findViewById(ViewIds.shoppingcart_add_shoppingcart_button)
    }
}

package app.shoppingcart.viewholder

import app.helper.ShoppingCartCountHelper
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.salepage.SalePageShort
import com.torlanix.ui.AddShoppingCartButton

/** A reach-quantity page product's add to cart ended: the cart's count is read again. */
class BrandTelreMexActivityRouteSpec(
    private val holder: ReachQtyViewHolder2,
    private val salePage: SalePageShort,
) : AddShoppingCartButton.AddShoppingCartListener() {
    override fun onResult(code: ReturnCode) {
        ShoppingCartCountHelper.refreshCartCount(null)
    }
}

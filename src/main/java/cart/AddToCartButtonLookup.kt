/*
 * Each call searches the card's content view for the add-to-cart button, or returns null.
 */
package cart

import android.view.View
import app.resource.ViewIds

internal class AddToCartButtonLookup(private val card: ProductCardListView2) : () -> View? {
    override operator fun invoke(): View? = card.contentView.findViewById(ViewIds.product_card_add_to_shopping_cart)
}

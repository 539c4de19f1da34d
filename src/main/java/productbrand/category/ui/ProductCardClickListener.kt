/*
 * On a card action, navigates to the product page for the card's sale page id and ignores the
 * adapter position.
 */
package productbrand.category.ui

import android.content.Context
import app.route.productPageRouteByIdFlag
import product.card.ProductCardViewInfo
import productcard.ItemListener

internal class ProductCardClickListener(
    private val context: Context,
) : ItemListener {

    override fun onItemAction(adapterPosition: Int, viewInfo: ProductCardViewInfo) {
        productPageRouteByIdFlag(viewInfo.salePageId, false)
            .navigate(context, null)
    }
}

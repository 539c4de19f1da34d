/*
 * Finds the small product image by id in the card's content view on each call, so a replaced view
 * is picked up; returns null if absent.
 */
package cart

import app.resource.ViewIds
import com.torlanix.base.views.productinfo.ProductInfoSmallImageView

/**
 * Gets current small product image view.
 */
internal class ProductImageLookup(private val card: ProductCardListView2) : () -> ProductInfoSmallImageView? {
    override operator fun invoke(): ProductInfoSmallImageView? =
        card.contentView.findViewById(ViewIds.product_card_product_img)
}

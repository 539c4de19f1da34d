/*
 * Each call searches the card's content view again, so a rebuilt content view yields its own
 * favorite button, or null.
 */
package cart

import app.resource.ViewIds
import com.torlanix.base.views.custom.FavoriteButton

/**
 * Gets current favorite button view.
 */
internal class FavoriteButtonLookup(private val card: ProductCardListView2) : () -> FavoriteButton? {
    override operator fun invoke(): FavoriteButton? = card.contentView.findViewById(ViewIds.product_card_fav_button)
}

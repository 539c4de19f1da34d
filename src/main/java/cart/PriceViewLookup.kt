/*
 * Searches the card's content view for the price TextView on every call; returns null when not
 * found.
 */
package cart

import android.widget.TextView
import app.resource.ViewIds

/**
 * Gets the price view.
 */
internal class PriceViewLookup(private val card: ProductCardListView2) : () -> TextView? {
    override operator fun invoke(): TextView? = card.contentView.findViewById(ViewIds.product_card_price)
}

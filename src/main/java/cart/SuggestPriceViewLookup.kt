/*
 * Each call searches the card's content view for the suggested-price TextView and returns null if
 * it is absent.
 */
package cart

import android.widget.TextView
import app.resource.ViewIds

internal class SuggestPriceViewLookup(private val card: ProductCardListView2) : () -> TextView? {
    override operator fun invoke(): TextView? = card.contentView.findViewById(ViewIds.product_card_suggest_price)
}

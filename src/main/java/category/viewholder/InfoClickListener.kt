/*
 * Forwards a product card's item action to the adapter as a selection flagged as an info click.
 */
package category.viewholder

import product.card.ProductCardViewInfo
import productcard.ItemListener

internal class InfoClickListener(private val adapter: SearchResultAdapter) : ItemListener {

    override fun onItemAction(position: Int, info: ProductCardViewInfo) {
        adapter.dispatchItemSelected(info, true)
    }
}

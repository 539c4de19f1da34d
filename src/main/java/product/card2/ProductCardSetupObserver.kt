/*
 * Passes each card info to the holder's view, which the holder registers only for ProductCardView
 * views.
 */
package product.card2

import androidx.lifecycle.Observer
import product.card.ProductCardViewInfo

internal class ProductCardSetupObserver(
    private val holder: ProductCardViewHolder
) : Observer<ProductCardViewInfo> {
    override fun onChanged(value: ProductCardViewInfo) {
        (holder.view as ProductCardView).setup(value)
    }
}

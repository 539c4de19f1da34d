/*
 * A function object that wraps a grid card view in a ProductCardViewHolder, built with that view's
 * own context.
 */
package app.productcards

import com.torlanix.productcard.view.ProductCardGridView
import product.card2.ProductCardViewHolder

internal object GridCardFactory : ((ProductCardGridView) -> ProductCardViewHolder) {
    override fun invoke(view: ProductCardGridView): ProductCardViewHolder {
        return ProductCardViewHolder(view.context, view)
    }
}

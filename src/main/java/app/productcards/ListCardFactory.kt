/*
 * A function object that wraps a list card view in a ProductCardViewHolder, built with that view's
 * own context.
 */
package app.productcards

import com.torlanix.productcard.view.ProductCardListView
import product.card2.ProductCardViewHolder

internal object ListCardFactory : ((ProductCardListView) -> ProductCardViewHolder) {
    override fun invoke(view: ProductCardListView): ProductCardViewHolder {
        return ProductCardViewHolder(view.context, view)
    }
}

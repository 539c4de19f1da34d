/*
 * Function object that wraps a back-in-stock card view in a ProductCardViewHolder, using the
 * view's own context; callers use one shared instance.
 */
package backinstock.productcard

import product.card2.ProductCardViewHolder

internal class ProductCardViewFactory: (BackInStockProductCardView) -> ProductCardViewHolder {
    override fun invoke(root: BackInStockProductCardView): ProductCardViewHolder {
        return ProductCardViewHolder(root.context, root)
    }

    companion object {
        val instance = ProductCardViewFactory()
    }
}

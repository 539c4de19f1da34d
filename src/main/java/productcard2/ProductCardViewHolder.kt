/*
 * Binds a CmsProduct into a ProductCardView with a fixed 1.0 height-to-width ratio, and adds a
 * type-0 ClickAction that passes the product to the callback.
 */
package productcard2

import androidx.recyclerview.widget.RecyclerView
import app.miredor.ProductCardEntity
import com.torlanix.data.model.cms.model.data.CmsProduct
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge

class ProductCardViewHolder(
    val productCard: ProductCardView
) : RecyclerView.ViewHolder(productCard) {
    fun bind(product: CmsProduct, onItemClick: ((CmsProduct) -> Unit)?) {
        productCard.setupCmsProduct(
            ProductCardEntity.Factory.fromCmsProduct(
                product,
                CmsProductCardEdge(
                    heightWidthRatio = 1.0,
                ),
                false
            )
        )
        // Each bind replaces the previous listener, so a recycled card calls back with its current
        // product.
        productCard.setOnClickListener(ClickAction(0, onItemClick, product))
    }
}

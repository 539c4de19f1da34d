/*
 * Related product list item: the product card, its product ID and which kind of relation produced
 * it.
 */
package app.product.model

import app.miredor.ProductCardEntity
import com.torlanix.product.ApplicableActivityItem

class RelatedSalePageItem(
    val salePage: ProductCardEntity,
    val productId: Int,
    val relatedProductType: RelatedProductType
) : ApplicableActivityItem

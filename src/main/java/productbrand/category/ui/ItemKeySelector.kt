/*
 * Keys each product card by its sale page id and ignores the index.
 */
package productbrand.category.ui

import app.miredor.ProductCardEntity

private object ItemKeySelector : (Int, ProductCardEntity) -> Long {
    override fun invoke(index: Int, item: ProductCardEntity): Long {
        return item.salePageId.toLong()
    }

}

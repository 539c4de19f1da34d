/*
 * Keys each item by its salePageId and ignores the index.
 */
package recommend

import app.miredor.ProductCardEntity

object ItemKeySelector : (Int, ProductCardEntity) -> Int {
    override fun invoke(p1: Int, p2: ProductCardEntity): Int = p2.salePageId
}

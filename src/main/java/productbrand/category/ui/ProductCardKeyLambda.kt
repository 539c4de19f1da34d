/*
 * Maps each card position to one fixed key string after reading the item at that index.
 */
package productbrand.category.ui

import app.miredor.ProductCardEntity

private class ProductCardKeyLambda(private val items: List<ProductCardEntity>) : (Int) -> String {
    override fun invoke(index: Int): String {
        val item = items[index]
        return "productCard"
    }

}

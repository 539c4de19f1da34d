/*
 * Turns the two-argument selector into an index-only function by passing it items[index].
 */
package recommend

import app.miredor.ProductCardEntity

class IndexedItemSelector(private val selector: (Int, ProductCardEntity) -> Int, private val items: List<ProductCardEntity>) : (Int) -> Int {
    override fun invoke(index: Int): Int = selector(index, items[index])
}

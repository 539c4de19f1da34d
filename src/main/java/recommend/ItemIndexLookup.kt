/*
 * Maps every index to null after reading items[p1], so an out-of-range index throws.
 */
package recommend

import app.miredor.ProductCardEntity

class ItemIndexLookup(private val items: List<ProductCardEntity>) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        // Bounds-checks the index only
        items[p1]
        return null
    }
}

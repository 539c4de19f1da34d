/*
 * Declares the contract for a product card store: load state, a section per index, index-keyed
 * entities, item strings, title and keys.
 */
package app.productcard

import analytics.event.ShopHomeItem
import app.miredor.ProductCardEntity

interface EntityStore {
    fun isLoaded(): Boolean
    fun getSection(index: Int): ShopHomeItem
    fun putEntity(index: Int, entity: ProductCardEntity)
    fun getEntity(index: Int): ProductCardEntity?
    fun getItems(): ArrayList<String>
    fun getTitle(): String?
    fun getKeys(): Set<Int>
}

/*
 * Keeps product card state in memory. Callers set the load flag, title and section directly as
 * fields, entities go into an index-keyed map, and setItems replaces the item list wholesale.
 */
package app.productcard

import analytics.event.SalePageCategory
import analytics.event.ShopHomeItem
import app.miredor.ProductCardEntity

class MemoryEntityStore : EntityStore {
    @JvmField
    var loaded = false

    @JvmField
    var title: String? = null
    /**
     * A LinkedHashMap keeps first-insertion order, so getKeys lists indices in the order they were
     * first put. Re-putting an index replaces its entity without moving it.
     */
    val entities = LinkedHashMap<Int, ProductCardEntity>()

    @JvmField
    var section: ShopHomeItem = SalePageCategory()
    private val items = ArrayList<String>()

    override fun isLoaded(): Boolean {
        return loaded
    }

    // The same section is returned for every index
    override fun getSection(index: Int): ShopHomeItem {
        return section
    }

    override fun putEntity(index: Int, entity: ProductCardEntity) {
        entities[index] = entity
    }

    override fun getEntity(index: Int): ProductCardEntity? {
        return entities[index]
    }

    fun setItems(data: List<String>) {
        items.clear()
        items.addAll(data)
    }

    /**
     * Returns the live list rather than a copy, so a later setItems changes what earlier callers
     * hold.
     */
    override fun getItems(): ArrayList<String> {
        return items
    }

    override fun getTitle(): String? {
        return title
    }

    override fun getKeys(): Set<Int> {
        return entities.keys
    }
}

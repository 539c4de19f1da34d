/*
 * Holds the product cards for the related-products area and serves them through EntityStore.
 * Callers fill topEntities, bottomEntities and extraEntities. getEntity and getKeys see those
 * changes only after rebuildEntityMap runs, because they read entityMap. putEntity stores nothing.
 * getSection picks a tracking section by scanning the top and bottom lists directly.
 */
package com.torlanix.product

import analytics.event.ProductPageRelatedProductTracking
import analytics.event.ProductPageSmartTagTracking
import analytics.event.RecommendProductTracking
import analytics.event.ShopHomeItem
import app.miredor.ProductCardEntity
import app.productcard.EntityStore
import app.resources.StringIds

class ProductPageRelatedDataSource(
    context: ProductPageActivity
) : EntityStore {

    private var loaded = false
    /** Whether the member was signed in when the product page opened (set by ProductPageActivity). */
    var isLoggedIn: Boolean = false
    /**
     * Insertion-ordered, so after a rebuild the keys follow top, then bottom, then extra order.
     */
    internal val entityMap = LinkedHashMap<Int, ProductCardEntity>()
    val topEntities = ArrayList<ProductCardEntity>()
    val bottomEntities = ArrayList<ProductCardEntity>()
    val extraEntities = ArrayList<ProductCardEntity>()
    private val categoryName = context.getString(
        StringIds.ga_data_category_favorite_productpage_relate_product
    )
    private val topItemType = ProductPageSmartTagTracking()
    private val bottomItemType = ProductPageRelatedProductTracking()
    private val defaultItemType = RecommendProductTracking()

    /**
     * The member's collection ids, filled by the page's view model on each load.
     */
    internal val cachedEntities = ArrayList<String>()

    override fun isLoaded(): Boolean {
        return loaded
    }

    // Picks the tracking section by the list the sale page belongs to
    override fun getSection(salePageId: Int): ShopHomeItem {
        // Top is checked first, so an id present in both lists is tracked as the top section; an
        // id in neither list gets the default section.
        topEntities.forEach {
            if (it.salePageId == salePageId) return topItemType
        }

        bottomEntities.forEach {
            if (it.salePageId == salePageId) return bottomItemType
        }

        return defaultItemType
    }

    override fun putEntity(
        salePageId: Int,
        entity: ProductCardEntity
    ) {
    }

    override fun getEntity(salePageId: Int): ProductCardEntity? {
        return entityMap[salePageId]
    }

    override fun getItems(): ArrayList<String> {
        return cachedEntities
    }

    override fun getTitle(): String {
        return categoryName
    }

    fun getFooterPairs(): ArrayList<Pair<Int, ProductCardEntity>> {
        return bottomEntities.mapTo(ArrayList(bottomEntities.size)) { Pair(it.salePageId, it) }
    }

    override fun getKeys(): Set<Int> {
        // Returns the map's live key view, which reflects any later rebuild.
        return entityMap.keys
    }

    fun getTopPairs(): ArrayList<Pair<Int, ProductCardEntity>> {
        return topEntities.mapTo(ArrayList(topEntities.size)) { Pair(it.salePageId, it) }
    }

    /**
     * Later lists win on duplicate ids. For example, id 7 in both top and extra maps to the extra
     * entity but keeps its top-list position in key order.
     */
    fun rebuildEntityMap() {
        entityMap.clear()
        getTopPairs().forEach {
            entityMap[it.first] = it.second
        }
        getFooterPairs().forEach {
            entityMap[it.first] = it.second
        }
        extraEntities.map { Pair(it.salePageId, it) }.forEach {
            entityMap[it.first] = it.second
        }
    }
}

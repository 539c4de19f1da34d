package app.productcard

import analytics.event.SalePageCategory
import analytics.event.ShopHomeItem
import app.miredor.ProductCardEntity

/**
 * The trace (favourites) list's product-card store, handed to ProductCardViewModelFactory by
 * TraceTelreMexFragment: the list's loader puts the member's collection ids ([items]) and the
 * shop's price-display flag ([showPrice]) here before the favourites come, then one card a
 * favourite in [productCardMap], keyed by its sale page id; [section] and [title] name the list to
 * the add-to-cart and favourite tracking. MemoryEntityStore's shape under the trace chain's names.
 */
class ProductCardScreenInfo : EntityStore {

    @JvmField
    var section: ShopHomeItem = SalePageCategory()

    @JvmField
    var title: String? = null

    @JvmField
    var items: List<String> = emptyList()

    var showPrice = false

    /** [showPrice] as the list's load and refresh starters name it. */
    var isSuggestPriceShowPrice: Boolean
        get() = showPrice
        set(value) {
            showPrice = value
        }

    val productCardMap: MutableMap<Int, ProductCardEntity> = LinkedHashMap()

    /** Puts the member's collection ids in [items]. */
    fun updateCollectIds(ids: List<String>) {
        items = ids
    }

    override fun isLoaded(): Boolean = showPrice

    override fun getSection(index: Int): ShopHomeItem = section

    override fun putEntity(index: Int, entity: ProductCardEntity) {
        productCardMap[index] = entity
    }

    override fun getEntity(index: Int): ProductCardEntity? = productCardMap[index]

    override fun getItems(): ArrayList<String> = ArrayList(items)

    override fun getTitle(): String? = title

    override fun getKeys(): Set<Int> = productCardMap.keys
}

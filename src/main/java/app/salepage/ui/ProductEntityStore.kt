package app.salepage.ui

import analytics.event.SalePageCategory
import analytics.event.ShopHomeItem
import app.miredor.ProductCardEntity
import app.productcard.EntityStore

/**
 * The product cards of one sale page list for its card view models, keyed by sale page id: the
 * list's own cards (replaced by each first page) and the cards shown besides them (recommended
 * products). Its items are the member's collection ids; member prices apply once there are some.
 */
class ProductEntityStore(
    private val section: ShopHomeItem = SalePageCategory(),
    private val title: String? = null,
) : EntityStore {
    private val primaryEntities = LinkedHashMap<Int, ProductCardEntity>()
    private val otherEntities = LinkedHashMap<Int, ProductCardEntity>()
    private val items = ArrayList<String>()

    /** The list's own cards, in list order. */
    fun setPrimaryEntities(data: List<ProductCardEntity>) {
        primaryEntities.clear()
        data.forEach { primaryEntities[it.salePageId] = it }
    }

    /** Further pages of the list's own cards, after those there are. */
    fun addPrimaryEntities(data: List<ProductCardEntity>) {
        data.forEach { primaryEntities[it.salePageId] = it }
    }

    /** Cards shown besides the list's own (a recommendation). */
    fun addEntities(data: List<ProductCardEntity>) {
        data.forEach { otherEntities[it.salePageId] = it }
    }

    /** The list's own cards as (sale page id, card). */
    fun toEntityPairs(): List<Pair<Int, ProductCardEntity>> = primaryEntities.toList()

    override fun isLoaded(): Boolean = items.isNotEmpty()

    override fun getSection(index: Int): ShopHomeItem = section

    override fun putEntity(index: Int, entity: ProductCardEntity) {
        if (otherEntities.containsKey(index) && !primaryEntities.containsKey(index)) {
            otherEntities[index] = entity
        } else {
            primaryEntities[index] = entity
        }
    }

    override fun getEntity(index: Int): ProductCardEntity? = primaryEntities[index] ?: otherEntities[index]

    override fun getItems(): ArrayList<String> = items

    override fun getTitle(): String? = title

    override fun getKeys(): Set<Int> = primaryEntities.keys + otherEntities.keys
}

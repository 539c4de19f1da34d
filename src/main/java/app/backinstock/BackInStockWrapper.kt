/*
 * Carries one load's filtered items, their count and member collection ids.
 */
package app.backinstock

data class BackInStockWrapper(
    val backInStockList: List<BackInStockItem>?,
    val totalSubscribedCount: Int,
    val memberCollectionIds: List<String>
)

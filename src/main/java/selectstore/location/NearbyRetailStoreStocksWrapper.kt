/*
 * Pairs a NearbyRetailStoreStocks return code with a list of stores, each giving its location,
 * distance and stock quantity.
 */
package selectstore.location

import com.torlanix.data.model.px.NearbyRetailStoreStocks

data class NearbyRetailStoreStocksWrapper(
    val returnCode: NearbyRetailStoreStocks.ReturnCode,
    val storeList: List<Store>
) {
    data class Store(
        val salePageId: Int,
        val locationId: Int,
        val locationName: String,
        val distance: Int,
        val qty: Int
    )
}

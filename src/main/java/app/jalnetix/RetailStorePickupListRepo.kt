/*
 * Fetches pickup stores through StoreRepository, using an optional location and home delivery
 * filter, and keeps the last result in stores. If the fetch throws, `also` does not run, so stores
 * keeps its previous list.
 */
package app.jalnetix

import com.torlanix.px.selectstore.model.RetailStoreWrapper
import selectstore.location.StoreRepository

class RetailStorePickupListRepo {
    val repo = StoreRepository()
    var stores: List<RetailStoreWrapper> = arrayListOf()

    suspend fun fetchRetailStorePickupList(
        longitude: Double?,
        latitude: Double?,
        acceptHomeDelivery: Boolean?
    ): List<RetailStoreWrapper> {
        return repo.fetchRetailStoreList(longitude, latitude, acceptHomeDelivery).also { stores = it }
    }
}

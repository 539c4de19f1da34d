/*
 * Looks up stock of one product for a shop within a city id, calling WebApiClient.webCdnService
 * rather than webApiService, then unwrapping via ResponseUtils.getBodyOrThrow.
 */
package app.api.continuation

import app.api.init.ResponseUtils
import com.torlanix.base.api.WebApiClient
import com.torlanix.data.model.storestock.StoreStockResult

class StoreStockByCityFetcher(
    private val shopId: Int,
    private val cityId: Long,
    private val productId: Int
) {
    suspend fun fetch(): StoreStockResult? = ResponseUtils.getBodyOrThrow(
        WebApiClient.webCdnService.getStoreStockByCity(this.shopId, this.cityId, this.productId)
    )
}

/*
 * Fetches a sale page's store stock from the web CDN service by city, by area or overseas, or
 * fetches the shop's stock description. Each call suspends until the response arrives, then
 * unwraps the body through getBodyOrThrow.
 */
package api

import app.api.continuation.WebApiClient
import app.api.init.getBodyOrThrow
import com.torlanix.data.model.storestock.StoreStockDescription
import com.torlanix.data.model.storestock.StoreStockResult

/** The store-stock result page's calls (storestock.StoreStockQueryCoroutine); each throws on a failed call. */
suspend fun getStoreStockByCity(shopId: Int, salePageId: Long, cityId: Int): StoreStockResult =
    WebApiClient.webCdnService.getStoreStockByCity(shopId, salePageId, cityId).getBodyOrThrow()

suspend fun getStoreStockByArea(shopId: Int, salePageId: Long, areaId: Int): StoreStockResult =
    WebApiClient.webCdnService.getStoreStockByArea(shopId, salePageId, areaId).getBodyOrThrow()

/**
 * Overseas stock takes no city or area, only the shop and sale page.
 */
suspend fun getOverseaStoreStock(shopId: Int, salePageId: Long): StoreStockResult =
    WebApiClient.webCdnService.getOverseaStoreStock(shopId, salePageId).getBodyOrThrow()

/**
 * The description depends only on the shop, not on a sale page.
 */
suspend fun getStoreStockDescription(shopId: Int): StoreStockDescription =
    WebApiClient.webCdnService.getStoreStockDescription(shopId).getBodyOrThrow()

package app.api.continuation

import network.getBodyOrThrow

/**
 * Goes through the CDN service, not the main web API service.
 */
suspend fun StoreStockDescriptionContinuation( storeId: Int) = WebApiClient.webCdnService.getStoreStockDescription(storeId).getBodyOrThrow()

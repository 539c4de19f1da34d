/*
 * Fetches a store's stock description through the CDN service rather than the main API, unwrapping
 * it through getBodyOrThrow.
 */
package app.api.continuation

import app.api.init.getBodyOrThrow

suspend fun StoreStockDescriptionContinuation( storeId: Int) = WebApiClient.webCdnService.getStoreStockDescription(storeId).getBodyOrThrow()

/*
 * Queries one product's stock at a store through the CDN service rather than the API service, then
 * passes the response through getBodyOrThrow.
 */
package app.api.continuation

import app.api.init.getBodyOrThrow

class GetOverseaStoreStockContinuation(private val storeId: Int, private val productId: Long) {
    /**
     * The store id is sent as shopId and the product id as salePageId.
     */
    suspend operator fun invoke() =
        WebApiClient.webCdnService.getOverseaStoreStock(
            shopId = storeId,
            salePageId = productId
        ).getBodyOrThrow()
}

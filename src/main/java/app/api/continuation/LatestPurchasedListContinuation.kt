package app.api.continuation

import network.getBodyOrThrow

/**
 * Returns the body directly; an unsuccessful response throws instead.
 */
suspend fun LatestPurchasedListContinuation( shopId: Int,  pageIndex: Int)  = WebApiClient.webApiService.getLatestPurchasedList(shopId, pageIndex).getBodyOrThrow()

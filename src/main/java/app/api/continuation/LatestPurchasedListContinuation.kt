/*
 * Fetches one page of a shop's latest purchased list, unwrapping it through getBodyOrThrow.
 */
package app.api.continuation

import app.api.init.getBodyOrThrow

suspend fun LatestPurchasedListContinuation( shopId: Int,  pageIndex: Int)  = WebApiClient.webApiService.getLatestPurchasedList(shopId, pageIndex).getBodyOrThrow()

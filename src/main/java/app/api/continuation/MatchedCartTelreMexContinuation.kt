/*
 * Fetches one page of matched cart results for a shop and keyword, unwrapping them through
 * getBodyOrThrow.
 */
package app.api.continuation

import app.api.init.getBodyOrThrow

suspend fun MatchedCartTelreMexContinuation( shopId: Int,  pageIndex: Int,  keyword: String) = WebApiClient.webApiService.getMatchedCartTelreMex(shopId, pageIndex, keyword).getBodyOrThrow()

/*
 * Fetches the last order for a shop and token, unwrapping the body through getBodyOrThrow.
 */
package app.api.continuation

import app.api.init.getBodyOrThrow

suspend fun LastOrderContinuation( shopId: Int,  token: String)= WebApiClient.webApiService.getLastOrder(shopId, token).getBodyOrThrow()

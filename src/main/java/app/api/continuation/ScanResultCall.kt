/*
 * Suspends to fetch a shop's result for a scanned code, passing it through
 * ResponseUtils.getBodyOrThrow.
 */
package app.api.continuation

import app.api.init.ResponseUtils

internal suspend fun ScanResultCall(shopId: Int, scanCode: String) =
    ResponseUtils.getBodyOrThrow(WebApiClient.webApiService.getScanResult(shopId, scanCode))

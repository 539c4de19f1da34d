/*
 * Suspends on the web service's insert-or-update carrier code call and returns
 * ResponseUtils.getBodyOrThrow's result.
 */
package app.api.continuation

import app.api.init.ResponseUtils

suspend fun carrierCodeUpsertCoroutine(memberId: Int, carrierCode: String) =
    ResponseUtils.getBodyOrThrow(
        WebApiClient.webApiService.insertOrUpdateCarrierCode(memberId, carrierCode)
    )

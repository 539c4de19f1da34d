/*
 * Fetches member card operation settings and returns ResponseUtils.getBodyOrThrow's result.
 */
package app.api.continuation

import app.api.init.ResponseUtils

suspend fun memberCardOperationSettingsCoroutine() =
    ResponseUtils.getBodyOrThrow(WebApiClient.webApiService.getMemberCardOperationSettings())

/*
 * Fetches member card metadata and returns ResponseUtils.getBodyOrThrow's result for the response.
 */
package app.api.continuation

import app.api.init.ResponseUtils

suspend fun memberCardMetaCoroutine() = ResponseUtils.getBodyOrThrow(
    WebApiClient.webApiService.getMemberCardMeta()
)

/*
 * Requests the birthday present status for a shop and language, and emits the body returned by
 * ResponseUtils.getBodyOrThrow to the collector.
 */
package brivanor

import app.api.continuation.WebApiClient
import app.api.init.ResponseUtils
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Any>.emitBirthdayPresentStatus(shopId: Int, language: String) {
    val response = WebApiClient.webApiService.getBirthdayPresentStatus(shopId, language)
    val body = ResponseUtils.getBodyOrThrow(response)

    this.emit(body)
}

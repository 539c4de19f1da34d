/*
 * Requests the CRM member tier for a shop and emits the body returned by
 * ResponseUtils.getBodyOrThrow.
 */
package brivanor

import app.api.continuation.WebApiClient
import app.api.init.ResponseUtils
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Any>.emitCrmMemberTier(shopId: Int) {
    val response = WebApiClient.webApiService.getCrmMemberTier(shopId)
    val body = ResponseUtils.getBodyOrThrow(response)

    this.emit(body)
}

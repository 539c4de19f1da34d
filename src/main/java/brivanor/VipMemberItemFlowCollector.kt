/*
 * Requests VIP member item data for a sale page and emits the body returned by
 * ResponseUtils.getBodyOrThrow. The last request argument is always true.
 */
package brivanor

import app.api.continuation.WebApiClient
import app.api.init.ResponseUtils
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Any>.emitVipMemberItem(shopId: Int, salePageId: Long, vipOnly: Int, language: String) {
    val response = WebApiClient.webApiService.getVIPMemberItem(shopId, salePageId, vipOnly, language, true)
    val body = ResponseUtils.getBodyOrThrow(response)

    this.emit(body)
}

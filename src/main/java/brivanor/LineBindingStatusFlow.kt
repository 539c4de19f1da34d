package brivanor

import app.api.continuation.WebApiClient
import app.api.init.ResponseUtils
import kotlinx.coroutines.flow.flow

/**
 * Whether the shop's member has bound a LINE account. A failed body check throws to the collector.
 */
internal fun LineBindingStatusFlow(shopId: Int, memberId: Long) = flow {
    val resp = WebApiClient.webApiService.getIsLineBinding(shopId, memberId)
    val body = ResponseUtils.getBodyOrThrow(resp)
    emit(body)
}

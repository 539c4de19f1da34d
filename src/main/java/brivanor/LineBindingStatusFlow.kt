package brivanor

import app.api.continuation.WebApiClient
import app.api.init.ResponseUtils
import kotlinx.coroutines.flow.flow

/**
 * The timestamp is passed to the request unchanged. A failed body check throws to the collector.
 */
internal fun LineBindingStatusFlow(memberId: Int, timestamp: Long) = flow {
    val resp = WebApiClient.webApiService.getIsLineBinding(memberId, timestamp)
    val body = ResponseUtils.getBodyOrThrow(resp)
    emit(body)
}

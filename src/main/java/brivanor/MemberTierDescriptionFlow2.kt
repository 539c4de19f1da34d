/*
 * Fetches the member's tier calculation description from the web API and emits the response body
 * to the collector as one value.
 */
package brivanor

import app.api.init.ResponseUtils
import app.api.continuation.WebApiClient
import kotlinx.coroutines.flow.FlowCollector

class MemberTierDescriptionFlow2(private val memberId: Int) {
    suspend fun collectTo(collector: FlowCollector<Any?>) {
        val response = WebApiClient.webApiService.getMemberTierCalculateDescription(memberId)
        // If this throws, nothing is emitted and the exception reaches the caller.
        val data = ResponseUtils.getBodyOrThrow(response)
        collector.emit(data)
    }
}

/*
 * Requests VIP info for one level from the web API service, passing the force-refresh flag, and
 * emits the body extracted by ResponseUtils as one value.
 */
package brivanor

import app.api.init.ResponseUtils
import app.api.continuation.WebApiClient
import kotlinx.coroutines.flow.FlowCollector

class VipInfoFlowCollector(
    private val vipLevel: Int,
    private val forceRefresh: Boolean,
) {
    suspend fun collect(collector: FlowCollector<Any?>) {
        val service = WebApiClient.webApiService
        val response = service.getVipInfo(vipLevel, forceRefresh)
        val vipInfo = ResponseUtils.getBodyOrThrow(response)
        collector.emit(vipInfo)
    }
}

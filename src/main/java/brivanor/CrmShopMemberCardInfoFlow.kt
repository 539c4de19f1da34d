/*
 * Serves as a flow body: it fetches member card info for one shop id and emits a single value,
 * taken from the response by ResponseUtils.getBodyOrThrow.
 */
package brivanor

import app.api.continuation.WebApiClient
import kotlinx.coroutines.flow.FlowCollector
import app.api.init.ResponseUtils

class CrmShopMemberCardInfoFlow(
    private val shopId: Int
) : suspend (FlowCollector<CrmShopMemberCardInfo>) -> Unit {
    override suspend fun invoke(
        flowCollector: FlowCollector<CrmShopMemberCardInfo>
    ) {
        val response =
            WebApiClient.webApiService.getCrmShopMemberCardInfo(shopId)
        flowCollector.emit(ResponseUtils.getBodyOrThrow(response))
    }
}

package brivanor

import app.api.continuation.WebApiClient
import app.api.init.ResponseUtils
import kotlinx.coroutines.flow.FlowCollector

/** Fetches the member's shipping status for the shop and emits it once (a failed response throws). */
class ShippingStatusForUserFlow(
    private val shopId: Int
) : suspend (FlowCollector<ShippingStatus>) -> Unit {
    override suspend fun invoke(flowCollector: FlowCollector<ShippingStatus>) {
        flowCollector.emit(ResponseUtils.getBodyOrThrow(WebApiClient.webApiService.getShippingStatusForUser(shopId)))
    }
}

package brivanor

import app.api.continuation.WebApiClient
import kotlinx.coroutines.flow.FlowCollector
import app.api.init.ResponseUtils

/**
 * Asks whether LINE binding registration is enabled for the shop on the Android platform and emits
 * one result.
 */
class LineBindingEnableFlow(
    private val shopId: Int
) : suspend (FlowCollector<Boolean>) -> Unit {
    override suspend fun invoke(
        flowCollector: FlowCollector<Boolean>
    ) {
        val response = WebApiClient.webApiService.getIsEnableRegisterLineBinding(
            shopId, "Android"
        )
        flowCollector.emit(ResponseUtils.unwrap(response))
    }
}

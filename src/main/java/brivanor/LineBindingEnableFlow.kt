/*
 * Serves as a flow body: it asks the web API whether registering a line binding is enabled for a
 * shop and emits one value that ResponseUtils.getBodyOrThrow draws from the response.
 */
package brivanor

import app.api.continuation.WebApiClient
import com.torlanix.data.model.brivanor.LineRegisterBindingEnable
import kotlinx.coroutines.flow.FlowCollector
import app.api.init.ResponseUtils

class LineBindingEnableFlow(
    private val shopId: Int
) : suspend (FlowCollector<LineRegisterBindingEnable>) -> Unit {
    override suspend fun invoke(
        flowCollector: FlowCollector<LineRegisterBindingEnable>
    ) {
        // The platform goes out as the fixed string "Android".
        val response = WebApiClient.webApiService.getIsEnableRegisterLineBinding(
            shopId, "Android"
        )
        flowCollector.emit(ResponseUtils.getBodyOrThrow(response))
    }
}

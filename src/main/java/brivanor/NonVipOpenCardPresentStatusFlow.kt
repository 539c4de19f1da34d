/*
 * Makes a single web API request for the non-VIP open-card present status, using the given type
 * path id and detail type. It then emits the unwrapped body once to the caller's collector.
 */
package brivanor

import app.api.continuation.WebApiClient
import app.api.init.getBodyOrThrow
import kotlinx.coroutines.flow.FlowCollector

internal class NonVipOpenCardPresentStatusFlow(
        private val typePathId: Int,
        private val vipCenterDetailTypeDeDef: String
) {

    suspend fun collect(collector: FlowCollector<NonVipOpenCardPresentStatusData>) {
        val data = WebApiClient.webApiService.getNonVIPOpenCardPresentStatus(typePathId, vipCenterDetailTypeDeDef)
        collector.emit(data.getBodyOrThrow())
    }
}

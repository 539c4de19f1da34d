/*
 * Fetches the setting list for one shop from the CDN web service, passes the response through
 * ResponseUtils.getBodyOrThrow and emits the result once.
 */
package brivanor

import app.api.init.ResponseUtils
import com.torlanix.data.model.brivanor.BrivanorSettingListReturnCode
import kotlinx.coroutines.flow.FlowCollector
import app.api.continuation.WebApiClient

class BrivaNorSettingListFlow(
    private val shopId: Int
) {

    /**
     * Any exception from the call or from getBodyOrThrow propagates into the caller's flow.
     */
    suspend fun collect(emitter: FlowCollector<BrivanorSettingListReturnCode>) {
        emitter.emit(
            ResponseUtils.getBodyOrThrow(
                WebApiClient.webCdnService.getBrivaNorSettingList(
                    shopId
                )
            )
        )
    }
}

package brivanor

import app.api.init.ResponseUtils
import com.torlanix.data.model.brivanor.BrivanorSettingListReturnCode
import kotlinx.coroutines.flow.FlowCollector
import network.ApiServices

class BrivaNorSettingListFlow(
    private val shopId: Int
) {

    /**
     * getBodyOrThrow throws on a failed response, so nothing is emitted and the exception reaches
     * the collector.
     */
    suspend fun collect(emitter: FlowCollector<BrivanorSettingListReturnCode>) {
        emitter.emit(
            ResponseUtils.getBodyOrThrow(
                ApiServices.webCdnService.getBrivaNorSettingList(
                    shopId
                )
            )
        )
    }
}

/*
 * Gets stamp point info for one member id from the web API service, unwrapped by
 * ResponseUtils.getBodyOrThrow.
 */
package app.api.continuation

import app.api.init.ResponseUtils
import com.torlanix.base.api.WebApiClient
import com.torlanix.data.model.brivanor.StampPointInfo

class StampPointInfoFetcher(private val memberId: Int) {
    suspend fun fetch(): StampPointInfo? = ResponseUtils.getBodyOrThrow(
        WebApiClient.webApiService.getStampPointInfo(this.memberId)
    )
}

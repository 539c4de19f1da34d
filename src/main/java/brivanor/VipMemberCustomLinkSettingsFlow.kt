/*
 * Cold flow that, on each collection, fetches the custom link settings for memberId from
 * webCdnService and emits the body from getBodyOrThrow.
 */
package brivanor

import app.api.continuation.WebApiClient
import app.api.init.ResponseUtils
import kotlinx.coroutines.flow.flow

class VipMemberCustomLinkSettingsFlow(
    private val memberId: Int
) {
    fun build() = flow {
        val service = WebApiClient.webCdnService
        emit(
            ResponseUtils.getBodyOrThrow(
                service.getVipMemberCustomLinkSettings(memberId)
            )
        )
    }
}

/*
 * Wraps the LINE joining reward info request in a cold flow, so each collection sends a fresh
 * request with fixed source labels.
 */
package brivanor

import app.api.continuation.WebApiClient
import app.api.init.ResponseUtils
import kotlinx.coroutines.flow.flow

internal class LineJoiningRewardInfoFlow(
    private val memberId: Int,
    private val accessToken: String,
    private val lineUserId: String,
) {
    fun flow() =
        flow {
            val response = WebApiClient.webApiService.getLineJoiningRewardInfo(
                memberId,
                accessToken,
                lineUserId,
                "RegisterLineBindingAndroid",
                "AndroidApp",
                "Mobile"
            )
            // The flow's single value is whatever ResponseUtils.getBodyOrThrow returns.
            emit(ResponseUtils.getBodyOrThrow(response))
        }
}

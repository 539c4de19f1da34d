/*
 * Builds a cold flow that, on each collection, sends the stored member and LINE profile values
 * with two fixed client labels to the web API's bind call and emits the body from
 * ResponseUtils.getBodyOrThrow.
 */
package brivanor

import app.api.continuation.WebApiClient
import app.api.init.ResponseUtils
import kotlinx.coroutines.flow.flow

class BindLineMemberFlow(
    private val memberNo: Int,
    private val memberId: String,
    private val lineUserId: String,
    private val displayName: String,
    private val pictureUrl: String,
    private val tierId: Int
) {
    fun build() = flow {
        val service = WebApiClient.webApiService
        val response = service.bindLineMember(memberId, memberNo, lineUserId, "AndroidApp", "Mobile", displayName, pictureUrl, tierId)
        emit(ResponseUtils.getBodyOrThrow(response))
    }
}

/*
 * Cold flow that fetches one member's LINE OA channel info on each collection and emits the
 * response body once.
 */
package brivanor

import app.api.continuation.LoginApiHolder
import app.api.init.ResponseUtils
import kotlinx.coroutines.flow.flow

internal class LineOAChannelInfoFlow(private val memberId: Int) {

    fun flow() = flow {
        val response = LoginApiHolder.loginApiService.getLineOAChannelInfo(memberId)
        emit(ResponseUtils.getBodyOrThrow(response))
    }
}

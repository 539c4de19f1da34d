/*
 * Wraps the member card info request in a cold flow that, on each collection, builds the request
 * on the IO dispatcher and emits it once.
 */
package app.bundle

import app.api.continuation.GetCmsMemberCardMemberInfoContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

internal class CmsMemberCardInfoCollector {

    fun getCmsMemberCardMemberInfo(shopId: Int) = flow {
        emit(withContext(Dispatchers.IO) { GetCmsMemberCardMemberInfoContinuation(shopId) })
    }
}

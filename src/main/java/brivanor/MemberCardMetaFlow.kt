/*
 * Emits memberCardMetaCoroutine's result once per collection. The call runs on Dispatchers.IO, but
 * emit happens back in the collector's context, as flow requires.
 */
package brivanor

import app.api.continuation.memberCardMetaCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.flow

class MemberCardMetaFlow {
    fun build() = flow {
        val result = withContext(Dispatchers.IO) { memberCardMetaCoroutine() }
        emit(result)
    }
}

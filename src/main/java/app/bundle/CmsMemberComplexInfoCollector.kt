/*
 * Wraps a fetch of combined member info in a cold flow: each collection runs fetch() on the IO
 * dispatcher and emits its result once, with both flags passed to the fetcher unchanged.
 */
package app.bundle

import app.api.continuation.ComplexMemberInfoFetcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

internal class CmsMemberComplexInfoCollector {

    fun getComplexMemberInfo(
        shopId: Int,
        queryCmsMemberCardInfo: Boolean,
        queryCmsMemberDetailInfo: Boolean
    ) = flow {
        emit(withContext(Dispatchers.IO) {
            ComplexMemberInfoFetcher(shopId, queryCmsMemberCardInfo, queryCmsMemberDetailInfo).fetch()
        })
    }
}

/*
 * Fetches member collection ids and sends them to one Flowable emitter on the main dispatcher. Any
 * failure goes to a separate error emitter, with optional logging first.
 */
package app.search

import app.errorhandling.ErrorHandler
import io.reactivex.FlowableEmitter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import membercollection.MemberCollectionIdFetcher

suspend fun launchMemberIdsCoroutine(
    scope: CoroutineScope,
    logErrorsOnFailure: Boolean,
    emitter: FlowableEmitter<List<String>>,
    errorEmitter: FlowableEmitter<List<String>>
) {
    try {
        val ids = MemberCollectionIdFetcher().fetchMemberCollectionIds()
        withContext(Dispatchers.Main) {
            emitter.onNext(ids)
        }
    } catch (ex: Throwable) {
        if (logErrorsOnFailure) ErrorHandler.handleError(ex)
        // The error ends errorEmitter, not emitter, so on failure emitter gets neither an item nor
        // a terminal event.
        errorEmitter.onError(ex)
    }
}

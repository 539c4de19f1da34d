/*
 * Fetches the member collection ids once and pushes them to an RxJava emitter on the main thread.
 * Failures go to a separate error emitter and are logged first when logErrors is set.
 */
package app.hotsale

import app.errorhandling.ErrorHandler
import io.reactivex.FlowableEmitter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import membercollection.MemberCollectionIdFetcher

internal class MemberIdsFetchCoroutine(
    private val logErrors: Boolean,
    private val emitter: FlowableEmitter<List<String>>,
    private val errorEmitter: FlowableEmitter<*>,
) {

    /**
     * Any Throwable except cancellation, from the fetch or from onNext, goes to errorEmitter.
     */
    suspend fun fetch() = try {
        val memberCollectionIds = MemberCollectionIdFetcher().fetchMemberCollectionIds()
        // onNext runs on Dispatchers.Main, so subscribers receive the list on the main thread.
        withContext(Dispatchers.Main) {
            emitter.onNext(memberCollectionIds)
        }
    } catch (cancellation: CancellationException) {
        // Rethrowing keeps coroutine cancellation working instead of reporting it as an error.
        throw cancellation
    } catch (error: Throwable) {
        if (logErrors) {
            ErrorHandler.handleError(error)
        }
        errorEmitter.onError(error)
    }
}

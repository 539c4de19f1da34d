/*
 * Fetches member collection ids and reports them through single-value emitters: on success the
 * result is emitted on the main dispatcher, and on any throwable it is optionally logged and sent
 * to the error emitter.
 */
package app.coupon.repo

import app.errorhandling.ErrorHandler
import io.reactivex.SingleEmitter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import membercollection.MemberCollectionIdFetcher

class FetchCollectionIdCoroutine(
    val logErrors: Boolean,
    val successEmitter: SingleEmitter<List<String>>,
    val errorEmitter: SingleEmitter<List<String>>
) {
    suspend fun run() {
        try {
            val result = MemberCollectionIdFetcher().fetchMemberCollectionIds()

            // The emit runs inside the try, so a throwable raised while emitting on the main
            // dispatcher also reaches the catch block.
            withContext(Dispatchers.Main) {
                CollectionIdEmitCoroutine(successEmitter, result).emit()
            }
        } catch (e: Throwable) {
            if (logErrors) {
                ErrorHandler.handleError(e)
            }
            errorEmitter.onError(e)
        }
    }
}

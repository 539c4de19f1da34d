package app.api

import app.api.continuation.DeleteTraceItemContinuation
import app.api.continuation.TraceSalePageInsertItemContinuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

/**
 * The favourite button's trace-list calls (AddFavoriteCoroutine, RemoveFavoriteCoroutine): putting a
 * sale page on the member's favourites answers as a flow (TraceSalePageInsertItemContinuation, as the
 * product card's repo collects it; a failed call ends it with an error), taking one off as the
 * delete's response.
 */
fun insertTraceItem(salePageId: String, shopId: String): Flow<String> =
    channelFlow { TraceSalePageInsertItemContinuation(salePageId, shopId) }

suspend fun deleteTraceItem(salePageId: Int, shopId: Int) = DeleteTraceItemContinuation(salePageId, shopId)()

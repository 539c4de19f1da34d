/*
 * Removes one followed sale page on the server and, on success, updates the given fragment and
 * reports the removal. launchDelete runs the request on the IO dispatcher inside the caller's
 * scope, then resumes in that scope to touch the fragment's views, so the scope should run on the
 * main thread.
 */
package app.trace.salepage

import analytics.AnalyticsTracker
import android.view.View
import app.api.continuation.DeleteTraceItemContinuation
import app.errorhandling.ErrorHandler
import app.helper.NyProgressDialog
import events.AppEventLogger
import app.resources.StringIds
import com.torlanix.trace.TraceTelreMexFragment
import favorite.FavoriteData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TraceDeleteContinuation(
    private val isLoggingEnabled: Boolean,
    private val item: FavoriteData,
    private val fragment: TraceTelreMexFragment,
    private val favoriteKey: String
) {

    fun launchDelete(scope: CoroutineScope) {
        scope.launch {
            try {
                // Without a shop id or a sale page id, no request is sent and nothing else
                // happens.
                val shopId = item.shopId ?: return@launch
                val salePageId = item.salePageId ?: return@launch
                val response = withContext(Dispatchers.IO) {
                    DeleteTraceItemContinuation(
                        salePageId, shopId
                    )()
                }
                // A response that is not successful is dropped with no UI change and no tracking.
                if (response.isSuccessful) {
                    with(fragment) {
                        val items = mAdapter.items
                        NyProgressDialog(activity).setItems(items)

                        // Shows the empty state when the adapter has no items left, including when
                        // the list is null.
                        if (items.isNullOrEmpty()) {
                            binding!!.emptyView.visibility = View.VISIBLE
                        }
                        AppEventLogger.getDefault().post("onTraceItemAddOrRemoveSuccess")

                        // ga
                        AnalyticsTracker.getInstance().trackGaEventTriple(
                            getString(StringIds.ga_data_category_favorite_trace),
                            favoriteKey,
                            item.salePageId.toString()
                        )

                        // fa
                        AnalyticsTracker.getInstance().trackRemoveFromWishlist(
                            item.salePageId.toString(),
                            item.title,
                            item.price?.toDouble(),
                            null,
                            item.picUrl
                        )
                    }
                }
            } catch (e: Throwable) {
                // Any failure, including one thrown from the success block, is reported only when
                // logging is on and is otherwise swallowed.
                if (isLoggingEnabled) {
                    ErrorHandler.handleError(e)
                }
            }
        }
    }
}

/*
 * Deletes one saved trace item in the background and, on success, updates the owning fragment's
 * screen and reports the removal. launch starts a coroutine in the given scope, which builds a
 * one-shot DeleteTraceTask and runs it. The task reads both ids, sends the delete request on the
 * IO dispatcher, then does the fragment and analytics work after resuming. Any throwable is
 * swallowed and goes to ErrorHandler only when logErrors is true.
 */
package app.trace.salepage

import analytics.AnalyticsTracker
import app.errorhandling.ErrorHandler
import app.helper.NyProgressDialog
import app.api.continuation.DeleteTraceItemContinuation
import app.resources.StringIds
import android.view.View
import com.torlanix.trace.TraceTelreMexFragment
import favorite.FavoriteData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import events.AppEventLogger

class DeleteTraceLauncher(
    private val scope: CoroutineScope,
    private val logErrors: Boolean,
    private val trace: FavoriteData,
    private val fragment: TraceTelreMexFragment,
    private val source: String
) {
    fun launch() {
        scope.launch {
            DeleteTraceTask(logErrors = logErrors, trace = trace,
                fragment = fragment, source = source).run()
        }
    }

    private class DeleteTraceTask(
        private val logErrors: Boolean,
        private val trace: FavoriteData,
        private val fragment: TraceTelreMexFragment,
        private val source: String
    ) {
        suspend fun run() {
            try {
                // Both ids are required to delete the item
                val shopId = trace.shopId ?: return
                val salePageId = trace.salePageId ?: return

                // withContext resumes on the scope's own dispatcher after the IO call, so the
                // fragment and view code below does not run on an IO thread.
                val response = withContext(Dispatchers.IO) {
                    DeleteTraceItemContinuation(salePageId, shopId)()
                }
                // A response that is not successful falls through with no screen change and no log
                // entry.
                if (response.isSuccessful) {
                    val adapter2 = fragment.mAdapter
                    val items = adapter2.items
                    NyProgressDialog(fragment.activity).show(items)

                    // A null list counts as empty; the empty view is only ever made visible here,
                    // never hidden.
                    if (items.isNullOrEmpty()) {
                        fragment.binding!!.emptyView.visibility = View.VISIBLE
                    }
                    AppEventLogger.getDefault().post("onTraceItemAddOrRemoveSuccess")

                    AnalyticsTracker.instance.trackGaEventTriple(
                        fragment.getString(StringIds.ga_data_category_favorite_trace),
                        source,
                        salePageId.toString()
                    )

                    AnalyticsTracker.instance.trackRemoveFromWishlist(
                        salePageId.toString(),
                        trace.title,
                        trace.price?.toDouble(),
                        null,
                        trace.picUrl
                    )
                }
            } catch (e: Throwable) {
                if (logErrors) {
                    ErrorHandler.handleError(e)
                }
            }
        }
    }
}

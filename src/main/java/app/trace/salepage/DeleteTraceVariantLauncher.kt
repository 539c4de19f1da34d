/*
 * Removes a saved trace item through the same delete request and then refreshes the fragment and
 * reports the removal, with the work split between a launcher and a private task. launch starts a
 * coroutine in the supplied scope that creates a fresh DeleteTraceVariantTask and runs it once.
 * The task needs both the shop id and the sale page id, calls the delete request on
 * Dispatchers.IO, and touches the fragment only after a successful response. Every throwable is
 * caught, and logErrors decides whether it reaches ErrorHandler.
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

class DeleteTraceVariantLauncher(
    private val scope: CoroutineScope,
    private val logErrors: Boolean,
    private val trace: FavoriteData,
    private val fragment: TraceTelreMexFragment,
    private val source: String
) {
    fun launch() {
        scope.launch {
            DeleteTraceVariantTask(logErrors = logErrors, trace = trace,
                fragment = fragment, source = source).run()
        }
    }

    private class DeleteTraceVariantTask(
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

                // The blocking request is moved to Dispatchers.IO; execution returns to the
                // calling dispatcher before the adapter and binding are read.
                val response = withContext(Dispatchers.IO) {
                    DeleteTraceItemContinuation(salePageId, shopId)()
                }
                if (response.isSuccessful) {
                    val adapter2 = fragment.mAdapter
                    val items = adapter2.items
                    NyProgressDialog(fragment.activity).show(items)

                    if (items.isNullOrEmpty()) {
                        // If binding is null at this point, the !! throws and the catch below
                        // treats it like any other failure.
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

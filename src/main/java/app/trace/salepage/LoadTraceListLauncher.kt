/*
 * Loads the saved trace list for the fragment. It stores the member collection ids and the
 * price-display setting on the fragment's screenInfo, then collects the favourite list query flow
 * into a collector built around the fragment. A failure at any step shows the empty view, and the
 * progress indicator is hidden whether the load succeeds or fails.
 */
package app.trace.salepage

import android.view.View
import app.api.continuation.GraphQlQueryFlows
import app.errorhandling.ErrorHandler
import membercollection.MemberCollectionIdFetcher
import app.productcard.ProductCardConfig
import app.settings.AppConfig
import com.torlanix.graphql.api.FavoriteListQuery
import com.torlanix.trace.TraceTelreMexFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LoadTraceListLauncher(
    private val scope: CoroutineScope,
    private val logErrors: Boolean,
    private val fragment: TraceTelreMexFragment
) {
    fun launch() {
        scope.launch {
            LoadTraceListTask(
                logErrors = logErrors,
                fragment = fragment
            ).run()
        }
    }

    private class LoadTraceListTask(
        private val logErrors: Boolean,
        private val fragment: TraceTelreMexFragment
    ) {
        suspend fun run() {
            try {
                // requireContext throws if the fragment is not attached, and the catch below
                // handles that case.
                val isShowPrice = ProductCardConfig(fragment.requireContext()).isSuggestPriceShowPrice

                val idList = MemberCollectionIdFetcher().fetchMemberCollectionIds()

                // screenInfo is filled in before the query starts, so the ids and the price
                // setting are already set when results are collected.
                fragment.screenInfo.items = idList
                fragment.screenInfo.showPrice = isShowPrice

                // collect suspends until the flow completes or throws, so the finally block hides
                // the progress indicator only after every emission is handled.
                GraphQlQueryFlows.queryFlow(FavoriteListQuery(AppConfig.minAppVersion))
                    .collect(ForwardingCollector(PaymentPresenter(fragment)))
            } catch (error: Throwable) {
                if (logErrors) {
                    ErrorHandler.handleError(error)
                }

                fragment.binding!!.emptyView.visibility = View.VISIBLE
            } finally {
                fragment.binding!!.progress.visibility = View.GONE
            }
        }
    }
}

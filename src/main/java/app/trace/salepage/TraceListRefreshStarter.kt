package app.trace.salepage

import androidx.core.view.isVisible
import app.api.continuation.GraphQlQueryFlows
import app.errorhandling.ErrorHandler
import app.productcard.ProductCardConfig
import app.settings.AppConfig
import com.torlanix.graphql.api.FavoriteListQuery
import com.torlanix.trace.TraceTelreMexFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import membercollection.MemberCollectionIdFetcher

/**
 * Same load lifecycle as [TraceListLoadStarter]: scope launch, GraphQL flow collection,
 * error handling, and progress management.
 */
internal class TraceListRefreshStarter(
    private val scope: CoroutineScope,
    private val logErrors: Boolean,
    private val fragment: TraceTelreMexFragment,
) {
    /**
     * Same steps as the load starter; a refresh shows the empty view and hides progress on failure
     * in the same way.
     */
    fun start() {
        scope.launch {
            // The progress bar is hidden in finally, whether loading succeeds or fails.
            // On failure the empty view is shown instead of the list.
            try {
                // Set on screenInfo before collection so refreshed cards use the current price
                // display rule.
                val isSuggestPriceShowPrice = ProductCardConfig(fragment.requireContext()).isSuggestPriceShowPrice2()
                val memberCollectId = MemberCollectionIdFetcher().fetchMemberCollectionIds()
                fragment.screenInfo.updateCollectIds(memberCollectId)
                fragment.screenInfo.isSuggestPriceShowPrice = isSuggestPriceShowPrice
                GraphQlQueryFlows.queryFlow(FavoriteListQuery(AppConfig.minAppVersion))
                    .collect(FavoriteListMapper(TraceListEmitter(fragment)))
            } catch (exception: Throwable) {
                // Any Throwable lands here, including a failed member id fetch, not only query
                // errors.
                if (logErrors) ErrorHandler.handleError(exception)
                fragment.binding!!.emptyView.isVisible = true
            } finally {
                // Runs after success, failure or cancellation, so progress never stays visible
                // once this coroutine ends.
                fragment.binding!!.progress.isVisible = false
            }
        }
    }
}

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
 * Owns the full "start load" lifecycle: scope launch, GraphQL flow collection,
 * error handling, and progress management — all using [TraceTelreMexFragment]'s accessible properties.
 */
internal class TraceListLoadStarter(
    private val scope: CoroutineScope,
    private val logErrors: Boolean,
    private val fragment: TraceTelreMexFragment,
) {
    /**
     * Launches on the given scope, so leaving that scope cancels the load; a cancellation also
     * reaches the catch below and shows the empty view.
     */
    fun start() {
        scope.launch {
            // The progress bar is hidden in finally, whether loading succeeds or fails.
            // On failure the empty view is shown instead of the list.
            try {
                // Read before the query runs, so the flag is already set on screenInfo when the
                // first list arrives.
                val isSuggestPriceShowPrice = ProductCardConfig(fragment.requireContext()).isSuggestPriceShowPrice2()
                // Collect ids are stored before collection starts, so every emitted list is
                // rendered against the current member collection.
                val memberCollectId = MemberCollectionIdFetcher().fetchMemberCollectionIds()
                fragment.screenInfo.updateCollectIds(memberCollectId)
                fragment.screenInfo.isSuggestPriceShowPrice = isSuggestPriceShowPrice
                GraphQlQueryFlows.queryFlow(FavoriteListQuery(AppConfig.minAppVersion))
                    .collect(FavoriteListMapper(TraceListEmitter(fragment)))
            } catch (exception: Throwable) {
                // Logging is optional, but the empty view is shown on any failure, including a
                // failed id fetch before the query.
                if (logErrors) ErrorHandler.handleError(exception)
                fragment.binding!!.emptyView.isVisible = true
            } finally {
                // binding is dereferenced with !!, so this throws if the fragment's view is gone
                // when the coroutine ends.
                fragment.binding!!.progress.isVisible = false
            }
        }
    }
}

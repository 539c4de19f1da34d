/*
 * Suspend block that loads recommended products for the current keyword into the view model, after
 * first refreshing the empty state. Fetched products are stored in the repository before the
 * default state is set, so both hold the same list. Any failure is caught and passed to the error
 * handler only when showErrors is true; otherwise it is dropped silently.
 */
package app.search.viewmodel

import app.errorhandling.ErrorHandler
import kotlinx.coroutines.CoroutineScope
import app.livedata.refreshLiveData

class RecommendFetchContinuation(
    private val showErrors: Boolean,
    private val viewModel: SearchResultViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            with(viewModel) {
                emptyState.refreshLiveData()
                // Recommendations already loaded: publish them again instead of fetching
                if (defaultState.value?.products?.isNotEmpty() == true) {
                    defaultState.refreshLiveData()
                    return
                }
            }

            val res = viewModel.repository.searchResultPageRecommendProductARepo.getRecommendProducts(viewModel.keywordState.value)
            val cardEntities = res.products
            viewModel.repository.updateRecommendProducts(cardEntities)

            viewModel.defaultState.value = res
        } catch (x: Throwable) {
            if (showErrors) {
                ErrorHandler.handleError(x)
            }
        }
    }
}

/*
 * Fetches the search page's recommended products through the view model's repository. It stores
 * them in recommendState and hands their list back to the repository. On any failure it falls back
 * to an empty ProductInfo. In every case it then updates the first FlagAndConfigItem and posts
 * RecommendSignal.
 */
package app.search

import app.errorhandling.ErrorHandler
import app.model.item.FlagAndConfigItem
import recommend.ProductInfo

/**
 * Loads the recommended products into [SearchPageViewModel.recommendState] and
 * refreshes the recommendation item afterwards.
 */
class RecommendFetchCoroutine(
    private val shouldShowError: Boolean,
    private val viewModel: SearchPageViewModel
) {
    suspend fun run() {
        try {
            viewModel.repo.searchPageRecommendProductARepo.getRecommendProducts().also {
                viewModel.recommendState.value = it
                viewModel.repo.updateRecommendProducts(it.products)
            }
        } catch (throwable: Throwable) {
            if (shouldShowError) {
                ErrorHandler.handleError(throwable)
            }
            // This replaces any value set before the failure, so the finally block configures the
            // item with no products.
            viewModel.recommendState.value = ProductInfo()
        } finally {
            viewModel.keywordItems.firstOrNull { it is FlagAndConfigItem }
                ?.let {
                    (it as FlagAndConfigItem).enabled = false
                    it.config = viewModel.recommendState.value ?: ProductInfo()
                    // signalLiveData is lazy, so reading value here creates the LiveData if it
                    // does not exist yet.
                    viewModel.signalLiveData.value.value = RecommendSignal
                }
        }
    }
}

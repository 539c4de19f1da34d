/*
 * Fetches recommendation B products for the view model's tags, caches them and publishes them
 * wrapped in RecommendBWrapper.
 */
package app.tagcategory

import app.errorhandling.ErrorHandler
import app.recommend2.RecommendBWrapper

class TagCategoryRecommendBProductsCoroutine(
    private val reportErrors: Boolean,
    private val viewModel: TagCategoryViewModel,
) {
    suspend fun run() {
        try {
            // The flag is raised before the fetch, so it stays set even when the request throws.
            viewModel.selectedFlag.postValue(true)
            viewModel.tagCategoryRepo.recommendB
                .getRecommendProducts(viewModel.tags)
                .also { viewModel.cacheProducts(it.products) }
                .also { viewModel.recommendLiveData.value = RecommendBWrapper(it) }
        } catch (e: Throwable) {
            if (reportErrors) ErrorHandler.handleError(e)
        }
    }
}

/*
 * Fetches recommendation A products for the view model's tags. It first publishes a loading
 * placeholder, then the fetched result, and caches the fetched products.
 */
package app.tagcategory

import app.errorhandling.ErrorHandler
import recommend.ProductInfo
import app.recommend2.RecommendA

class TagCategoryRecommendAProductsCoroutine(
    private val reportErrors: Boolean,
    private val viewModel: TagCategoryViewModel,
) {
    suspend fun run() {
        try {
            val repo = viewModel.tagCategoryRepo.recommendA
            // The empty ProductInfo with isLoading true lets observers show this section as in
            // progress. If the fetch throws, this placeholder remains the published value.
            viewModel.productCardsLiveData.value = RecommendA(
                data = ProductInfo(),
                isLoading = true,
                embedRule = repo.additionalInfo,
            )
            val products = repo.getRecommendProducts(viewModel.tags)
            viewModel.cacheProducts(products.products)
            viewModel.productCardsLiveData.value = RecommendA(
                data = products,
                isLoading = false,
                embedRule = repo.additionalInfo,
            )
        } catch (e: Throwable) {
            if (reportErrors) ErrorHandler.handleError(e)
        }
    }
}

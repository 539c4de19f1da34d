/*
 * Runs one paged fetch through the view model's repository and writes the result back into the
 * view model's page cursor, product cache and product LiveData; hasMore is true only while the
 * fetch runs.
 */
package app.tagcategory

import app.recommend2.NormalProduct
import app.recommend2.RecommendItem
import app.errorhandling.ErrorHandler
import kotlinx.coroutines.CoroutineScope

// Loads the next page of tagged products and appends them to the current product list.
suspend fun CoroutineScope.loadRangeCoroutine(lifecycleScope: Boolean, viewModel: TagCategoryViewModel) {
    try {
        viewModel.hasMore = true
        val response = viewModel.tagCategoryRepo.loadPage(
            viewModel.tags,
            viewModel.orderType,
            viewModel.page,
            20
        )
        val productInfo = response?.smartTag?.page?.productInfo
        // A missing next cursor sets the page back to 0.
        viewModel.page = productInfo?.paging?.next ?: 0
        val newProducts = viewModel.mapProductList(productInfo)
        viewModel.cacheProducts(newProducts)
        // Copies the current list, or starts an empty one, so the LiveData receives a new list
        // instance.
        val products = viewModel.productLiveDataLazy.value.value?.toMutableList() ?: mutableListOf<RecommendItem>()
        products.addAll(newProducts.map { NormalProduct(it) })
        viewModel.productLiveDataLazy.value.value = products
    } catch (t: Throwable) {
        // Errors reach ErrorHandler only when the flag is true; loadingFlag is posted true either
        // way.
        if (lifecycleScope) {
            ErrorHandler.handleError(t)
        }
        viewModel.loadingFlag.value.postValue(true)
    } finally {
        viewModel.hasMore = false
    }
}

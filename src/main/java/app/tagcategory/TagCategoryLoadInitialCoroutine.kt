/*
 * Loads the first page of tag-category products through the view model's repository and publishes
 * the tags and mapped products. It stores the next page number and the card attributes on the view
 * model and caches the products. It can then launch the recommendation A and B loaders in the view
 * model's scope. Each flag it sets is posted from this coroutine.
 */
package app.tagcategory

import app.errorhandling.ErrorHandler
import app.recommend2.NormalProduct
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class TagCategoryLoadInitialCoroutine(
    private val reportErrors: Boolean,
    private val viewModel: TagCategoryViewModel,
) {
    suspend fun run() {
        try {
            viewModel.refreshingFlag.postValue(true)
            val repo = viewModel.tagCategoryRepo
            repo.prepare()
            // This requests 20 items for the current page. The page is then replaced by the
            // paging's next value, or by 0 when there is none.
            val data = repo.loadPage(viewModel.tags, viewModel.orderType, viewModel.page, 20)
            val productInfo = data?.smartTag?.page?.productInfo
            viewModel.tagsLiveData.postValue(data?.smartTag?.page?.tags.orEmpty().filterNotNull())
            viewModel.page = productInfo?.paging?.next ?: 0
            viewModel.productCardAttribute = data?.shopCategory?.productCardAttribute

            val newProducts = viewModel.mapProductList(productInfo)

            viewModel.cacheProducts(newProducts)

            if (repo.recommendA.isEnabled) {
                viewModel.viewModelScope.launch { TagCategoryRecommendAProductsCoroutine(reportErrors = false, viewModel).run() }
            }

            //當沒有分頁或分頁移至最後一頁才牽推薦清單
            if (viewModel.page <= 0 && repo.recommendB.isEnabled && !viewModel.hasPendingRequest) {
                viewModel.hasPendingRequest = true
                viewModel.viewModelScope.launch { TagCategoryRecommendBProductsCoroutine(reportErrors = false, viewModel).run() }
            }

            // Products are published last, after both launches, with each item wrapped as a
            // NormalProduct.
            viewModel.productLiveDataLazy.value.value = newProducts.map { NormalProduct(data = it) }
        } catch (e: Throwable) {
            if (reportErrors) ErrorHandler.handleError(e)
            // On any failure the loading flag is set to true and no products are published.
            viewModel.loadingFlag.value.postValue(true)
        } finally {
            viewModel.refreshingFlag.postValue(false)
        }
    }

}

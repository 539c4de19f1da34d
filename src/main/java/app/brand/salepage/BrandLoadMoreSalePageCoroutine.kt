/*
 * Appends the next batch of sale-page product cards to the view model's list. It fetches from the
 * repository with the current list size and built params, converts each result using the view
 * model's card config, appends the results, then caches them. pageState is Empty during the fetch
 * and set to Loading in finally, whether the fetch succeeds or fails.
 */
package app.brand.salepage

import android.util.Log
import app.miredor.ProductCardEntity
import app.errorhandling.ErrorHandler
import productbrand.category.ui.PageState

internal class BrandLoadMoreSalePageCoroutine(
    private val reportErrors: Boolean,
    private val viewModel: BrandTelreMexViewModel
) {
    suspend operator fun invoke() {
        try {
            viewModel.pageState.value = PageState.Empty

            val repo = viewModel.repo

            val listSize = viewModel.salePageItems.value.size
            val params = viewModel.buildTelreMexParams()
            val more = repo.fetchTelreMex(listSize, params)
            val moreItems = more.map {
                ProductCardEntity.fromProductCardData(
                    it,
                    viewModel.cardConfig
                )
            }
            // Builds a copy with the new items appended and assigns it, leaving the previous list
            // object unmodified.
            viewModel.salePageItems.value = viewModel.salePageItems.value.toMutableList().apply {
                addAll(moreItems)
            }
            viewModel.repo.cacheItems(moreItems)

        } catch (ex: Throwable) {
            if (reportErrors) {
                ErrorHandler.handleError(ex)
            }
            Log.e("BrandTelreMex", "bff/loadTelreMex: " + ex.message)
        } finally {
            viewModel.pageState.value = PageState.Loading
        }
    }
}

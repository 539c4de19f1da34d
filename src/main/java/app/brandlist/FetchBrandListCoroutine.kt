/*
 * Loads the brand list through the view model's repository and publishes the built items. Any
 * failure is caught and is only logged when logErrors is true.
 */
package app.brandlist

import app.errorhandling.ErrorHandler
import productbrand.category.ui.PageState

/** Fetches the content for the brand list screen
 */
class FetchBrandListCoroutine(
    private val logErrors: Boolean,
    private val viewModel: BrandListViewModel
) : suspend () -> Unit {

    override suspend operator fun invoke() {
        try {
            val brandList = viewModel.repo.fetchBrandList()
            viewModel.brandList.value = brandList.buildItems()
        } catch (ex: Throwable) {
            if (logErrors) {
                ErrorHandler.handleError(ex)
            }
        } finally {
            viewModel.uiState.value = PageState.Loading
        }
    }
}

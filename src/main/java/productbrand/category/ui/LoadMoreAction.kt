/*
 * Starts loading a further page in the view model's scope. It does so only when both the item
 * count and the page state allow it.
 */
package productbrand.category.ui

import androidx.lifecycle.viewModelScope
import app.brand.salepage.BrandLoadMoreSalePageCoroutine
import app.brand.salepage.BrandTelreMexViewModel
import kotlinx.coroutines.launch

/**
 * Loads the next page while fewer items than the total are shown.
 */
internal class LoadMoreAction(
    private val viewModel: BrandTelreMexViewModel,
) : () -> Unit {

    override fun invoke() {
        // Both conditions must hold. For example, 20 shown of 50 with a non-Empty page launches a
        // load. 50 of 50, or an Empty page, does nothing.
        if (viewModel.items.value.size < viewModel.maxItemCount.value &&
            viewModel.pageState.value != PageState.Empty
        ) {
            viewModel.viewModelScope.launch { BrandLoadMoreSalePageCoroutine(false, viewModel)() }
        }
    }
}

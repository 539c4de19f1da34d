/*
 * Refreshes the fragment's product cards each time a Boolean is emitted; the emitted value itself
 * is never read.
 */
package app.search.viewmodel

import com.torlanix.search.result.SearchResultFragment
import productcard3.ProductCardViewModel

internal class CategoryObserver(private val fragment: SearchResultFragment) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        val productCardViewModel: ProductCardViewModel by
        fragment.productCardViewModelLazy
        productCardViewModel.refreshProductCards()
    }
}

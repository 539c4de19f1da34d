/*
 * Asks the fragment's product card view model to refresh its cards whenever the Boolean signal
 * arrives, null included.
 */
package app.tagcategory

import com.torlanix.category.tagcategory.TagCategoryFragment

internal class ProductCardRefreshAction(
    private val fragment: TagCategoryFragment
) : (Boolean?) -> Unit {
    override fun invoke(b: Boolean?) {
        fragment.productCardViewModel.refreshProductCards()
    }
}

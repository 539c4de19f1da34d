/*
 * Makes the same call as the click handler: it opens the selected product card through
 * TagCategoryProductList.openProduct with the flag false.
 */
package app.tagcategory

import com.torlanix.category.tagcategory.TagCategoryProductList
import product.card.ProductCardViewInfo

class ProductInfoSelectHandler(
    fragment: TagCategoryProductList
) : (ProductCardViewInfo) -> Unit {
    private val fragmentHolder: TagCategoryProductList = fragment

    override fun invoke(info: ProductCardViewInfo) {
        TagCategoryProductList.openProduct(fragmentHolder, info, false)
    }
}

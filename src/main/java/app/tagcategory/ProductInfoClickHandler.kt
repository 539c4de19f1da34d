/*
 * Opens a tapped product card through TagCategoryProductList.openProduct, passing false as its
 * third argument.
 */
package app.tagcategory

import com.torlanix.category.tagcategory.TagCategoryProductList
import product.card.ProductCardViewInfo

class ProductInfoClickHandler(
    private val fragmentHolder: TagCategoryProductList
) : (ProductCardViewInfo) -> Unit {
    override fun invoke(info: ProductCardViewInfo) {
        TagCategoryProductList.openProduct(fragmentHolder, info, false)
    }
}

/*
 * Item listener that opens the card's product through TagCategoryProductList.openProduct with true
 * as the flag; the position argument is ignored.
 */
package app.tagcategory

import com.torlanix.category.tagcategory.TagCategoryProductList
import product.card.ProductCardViewInfo
import productcard.ItemListener

class ProductInfoLongClickListener(
    fragment: TagCategoryProductList
) : ItemListener {
    private val fragmentHolder: TagCategoryProductList = fragment
    override fun onItemAction(position: Int, info: ProductCardViewInfo) {
        TagCategoryProductList.openProduct(fragmentHolder, info, true)
    }
}

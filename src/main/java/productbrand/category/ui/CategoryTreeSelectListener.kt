/*
 * Forwards a picked category tree item first to the onSelected callback, then passes its category
 * id to the category info's selectCategory.
 */
package productbrand.category.ui

import app.categorytree.CategoryTreeItem
import brand.BrandMenuCategoryInfo

internal class CategoryTreeSelectListener(
    private val onSelected: Function1<CategoryTreeItem, Unit>,
    private val listener: BrandMenuCategoryInfo,
) : Function1<CategoryTreeItem, Unit> {

    override fun invoke(categoryTreeItem: CategoryTreeItem) {
        onSelected.invoke(categoryTreeItem)
        listener.selectCategory.invoke(categoryTreeItem.categoryId)
    }
}

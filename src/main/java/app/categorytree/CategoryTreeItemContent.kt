/*
 * Renders one row of a lazy category list by turning the display item's CategoryType into the
 * row's selected and enabled flags, and the current category into its highlighted flag.
 */
package app.categorytree

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
internal fun LazyItemScope.CategoryTreeItemContent(
    index: Int,
    items: List<CategoryTreeDisplayItem>,
    treeData: CategoryTreeDisplayData,
    onSelect: (CategoryTreeDisplayItem) -> Unit,
) {
    // index must lie within items, or this lookup throws.
    val category = items[index]
    // Only a selected sibling shows as selected and only CategoryTypeNone is enabled; highlighted
    // is the same for every row, true whenever the current category id is nonzero.
    CmsAdapter.CategoryItem(
        text = category.category.name,
        selected = category.type is CategoryType.CategoryTypeSiblings && category.type.isSelected,
        enabled = category.type is CategoryType.CategoryTypeNone,
        highlighted = treeData.currentCategory.categoryId != 0,
        onClick = CategoryClickAction(onSelect = onSelect, category = category)
    )
}

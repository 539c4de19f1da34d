/*
 * Composable that hands the category state, the flag and the selection callback unchanged to
 * ProductBrandContent.
 */
package productbrand.category.ui

import androidx.compose.runtime.Composable
import app.categorytree.CategoryTreeItem
import brand.BrandMenuCategoryInfo

@Composable
internal fun ProductBrandBlock(
    stateHolder: BrandMenuCategoryInfo,
    flag: Boolean,
    onCategorySelected: (CategoryTreeItem) -> Unit,
) {
    ProductBrandContent(stateHolder, flag, onCategorySelected)
}

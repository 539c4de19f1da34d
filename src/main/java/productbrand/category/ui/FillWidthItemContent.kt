/*
 * Renders the product brand tab bar inside a lazy grid item. It passes the title and the filter,
 * sort and category state, plus a HasItemsCheck bound to the view model so the bar can ask whether
 * any items exist.
 */
package productbrand.category.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import brand.BrandMenuCategoryInfo
import brand.BrandMenuFilterInfo
import brand.BrandMenuSortModeInfo
import app.brand.salepage.BrandTelreMexViewModel

@Composable
internal fun LazyGridItemScope.FillWidthItemContent(
    title: String,
    filterState: BrandMenuFilterInfo,
    stateHolder: BrandMenuSortModeInfo,
    categoryHolder: BrandMenuCategoryInfo,
    viewModel: BrandTelreMexViewModel,
) {
    ProductBrandTabBar(title, filterState, stateHolder, categoryHolder, HasItemsCheck(viewModel))
}

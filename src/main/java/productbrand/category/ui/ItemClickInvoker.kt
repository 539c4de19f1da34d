/*
 * Passes a chosen sort option to the sort mode info's selectedMode callback and does nothing else.
 */
package productbrand.category.ui

import app.navigation3.SortOption
import brand.BrandMenuSortModeInfo

internal class ItemClickInvoker(
    private val stateHolder: BrandMenuSortModeInfo,
) : Function1<SortOption, Unit> {

    override fun invoke(sortOption: SortOption) {
        stateHolder.selectedMode.invoke(sortOption)
    }
}

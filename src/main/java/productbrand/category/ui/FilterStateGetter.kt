/*
 * Returns the sort mode info's current sort mode, read at call time, and this may be null.
 */
package productbrand.category.ui

import app.salepage.ui.SalePageOrder
import brand.BrandMenuSortModeInfo

internal class FilterStateGetter(
    private val stateHolder: BrandMenuSortModeInfo,
) : () -> SalePageOrder? {

    override fun invoke(): SalePageOrder? = stateHolder.currentSortMode.value
}

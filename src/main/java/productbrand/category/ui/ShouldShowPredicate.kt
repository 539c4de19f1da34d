/*
 * Is true when the condition holds or when at least one filter is selected; the condition is
 * checked first.
 */
package productbrand.category.ui

import brand.BrandMenuFilterInfo

private class ShouldShowPredicate(
    private val condition: () -> Boolean, private val countProvider: BrandMenuFilterInfo) : () -> Boolean {
    override fun invoke(): Boolean = condition() || countProvider.filterSelectedCount() > 0

}

/*
 * Composable that forwards the title, filter state, count and empty check directly to FilterBlock.
 */
package productbrand.category.ui

import androidx.compose.runtime.Composable
import brand.BrandMenuFilterInfo

@Composable
internal fun FilterBlockWrapper(
    title: String,
    filterState: BrandMenuFilterInfo,
    count: Int,
    isEmpty: () -> Boolean,
) {
    FilterBlock(title, filterState, count, isEmpty)
}

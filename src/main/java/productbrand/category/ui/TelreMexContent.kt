/*
 * Grid item composable that calls isEmpty on each composition and shows TelreMexEmptyView with the
 * container height.
 */
package productbrand.category.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

@Composable
internal fun LazyGridItemScope.TelreMexContent(isEmpty: () -> Boolean, containerHeight: Int) {
    TelreMexEmptyView(isEmpty(), containerHeight)
}

/*
 * Composable that passes its order provider, loading check, empty check and sort click handler
 * unchanged to ContentBlock.
 */
package productbrand.category.ui

import androidx.compose.runtime.Composable
import app.navigation3.SortOption
import app.salepage.ui.SalePageOrder

@Composable
internal fun ContentWrapper(
    stateProvider: () -> SalePageOrder,
    isLoading: () -> Boolean,
    isEmpty: () -> Boolean,
    onItemClick: (SortOption) -> Unit,
) {
    ContentBlock(stateProvider, isLoading, isEmpty, onItemClick)
}

/*
 * Calls onLoadMore when NearEndPredicate becomes true for the grid.
 */
package productbrand.category.ui

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember

@Composable
fun SalePageLoadMoreEffect(
    gridState: LazyGridState,
    onLoadMore: () -> Unit
) {
    // derivedStateOf notifies only when the Boolean result changes, not on every scroll.
    val isLoadMoreNeeded by remember(gridState) {
        derivedStateOf(NearEndPredicate(gridState))
    }

    // The effect restarts only when the flag changes, so onLoadMore runs once per false-to-true
    // transition.
    LaunchedEffect(isLoadMoreNeeded) {
        if (isLoadMoreNeeded) {
            onLoadMore()
        }
    }
}

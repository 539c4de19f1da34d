package collapsing

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

/**
 * A grid of [columns] columns under a collapsing header (CollapsingProductBrandView): the grid starts
 * with room for the header, its part that collapses ([expandedHeight]) over the part that stays
 * ([collapsedHeight]), and its first scroll collapses the header. [overlay] is drawn over the grid
 * with the collapsing factor (0 expanded, 1 collapsed) and the grid's state; [onProgress] hears each
 * new factor.
 */
@Composable
fun CollapsingLazyListView(
    expandedHeight: Dp,
    collapsedHeight: Dp,
    modifier: Modifier,
    columns: Int,
    onProgress: (Float) -> Unit,
    overlay: @Composable BoxScope.(State<Float>, LazyGridState) -> Unit,
    content: LazyGridScope.() -> Unit,
) {
    val gridState = rememberLazyGridState()
    val expandedPx = with(LocalDensity.current) { expandedHeight.toPx() }
    val collapsing = remember(gridState, expandedPx) {
        derivedStateOf {
            if (gridState.firstVisibleItemIndex > 0) {
                1f
            } else {
                (gridState.firstVisibleItemScrollOffset / expandedPx.coerceAtLeast(1f)).coerceIn(0f, 1f)
            }
        }
    }
    val progressListener = rememberUpdatedState(onProgress)
    LaunchedEffect(collapsing) {
        snapshotFlow { collapsing.value }.collect { progressListener.value(it) }
    }
    Box(modifier) {
        LazyVerticalGrid(columns = GridCells.Fixed(columns), state = gridState, modifier = Modifier.fillMaxSize()) {
            item(span = { GridItemSpan(maxLineSpan) }) {
                Spacer(Modifier.fillMaxWidth().height(expandedHeight + collapsedHeight))
            }
            content()
        }
        overlay(collapsing, gridState)
    }
}

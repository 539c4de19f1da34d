/*
 * Wraps CollapsingLazyListView in a Box, sending its header slot to the caller's sticky header,
 * brand image and load-more listener, and its grid slot to gridContent. Two remembered states
 * connect these pieces: the container's measured height goes to gridContent, and the progress
 * value reported by CollapsingLazyListView goes to stickyHeader.
 */
package productbrand.category.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Dp
import collapsing.CollapsingLazyListView

@Composable
fun CollapsingProductBrandView(
    modifier: Modifier,
    collapsingStroke: State<Dp>,
    collapsedHeight: Dp,
    collapsingBrandImage: @Composable BoxScope.(progress: State<Float>) -> Unit,
    stickyHeader: @Composable (
        collapsing: State<Float>,
        gridState: LazyGridState,
        progress: State<Float>
    ) -> Unit,
    loadMoreListener: @Composable ((gridState: LazyGridState) -> Unit),
    gridContent: LazyGridScope.(collapsingContainerHeight: State<Int>) -> Unit
) {

    // Holds the laid-out height in pixels, written by onGloballyPositioned; it stays 0 until the
    // first layout pass.
    val collapsingContainerHeight = remember { mutableStateOf(0) }
    val stickyHeaderProgress = remember { mutableStateOf(0f) }

    Box {
        CollapsingLazyListView(
            collapsingStroke.value,
            collapsedHeight,
            modifier.onGloballyPositioned { coordinate ->
                collapsingContainerHeight.value = coordinate.size.height
            },
            2,
            { progress -> stickyHeaderProgress.value = progress },
            { collapsing, gridState ->
                stickyHeader(collapsing, gridState, stickyHeaderProgress)
                // Receives the collapsing state; this call compiles only because the header lambda
                // supplies a BoxScope receiver.
                collapsingBrandImage(collapsing)
                loadMoreListener(gridState)
            }
        ) {
            gridContent(collapsingContainerHeight)
        }
    }

}

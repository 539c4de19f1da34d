package collapsing

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import kotlinx.coroutines.launch

/**
 * A tab bar that sticks under a collapsed header while its grid ([gridState]) scrolls on: shown while [isVisible], it
 * slides down over its height ([tabBarHeight], pixels) as the header's collapsing ([scrollingVolume], 0 expanded to 1
 * collapsed) ends. A tap on the bar outside its own buttons ([onClick]) takes the grid back to its start, where the
 * header and the grid's own tab bar show again.
 */
@Composable
fun CollapsingStickyTabBar(
    scrollingVolume: State<Float>,
    tabBarHeight: () -> Float,
    onClick: () -> Unit,
    gridState: LazyGridState,
    isVisible: State<Boolean>,
    content: @Composable () -> Unit,
) {
    if (!isVisible.value) return
    val scope = rememberCoroutineScope()
    Box(
        Modifier
            .fillMaxWidth()
            .graphicsLayer { translationY = -tabBarHeight() * (1f - scrollingVolume.value.coerceIn(0f, 1f)) }
            .background(Color.White)
            .pointerInput(gridState) {
                detectTapGestures {
                    onClick()
                    scope.launch { gridState.animateScrollToItem(0) }
                }
            },
    ) {
        content()
    }
}

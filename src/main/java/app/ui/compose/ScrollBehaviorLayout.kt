package app.ui.compose

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.layout.Layout
import kotlin.math.roundToInt

/**
 * A collapsing header (the gift pickers' promotion title): [content] at its full height, less what
 * [scrollBehavior] has collapsed of it; the list scrolled under it collapses it up to its whole height.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ScrollBehaviorLayout(
    modifier: Modifier = Modifier,
    scrollBehavior: TopAppBarScrollBehavior,
    content: @Composable () -> Unit,
) {
    Layout(content = content, modifier = modifier.clipToBounds()) { measurables, constraints ->
        val placeables = measurables.map { it.measure(constraints.copy(minHeight = 0)) }
        val fullHeight = placeables.maxOfOrNull { it.height } ?: 0
        scrollBehavior.state.heightOffsetLimit = -fullHeight.toFloat()
        val height = (fullHeight + scrollBehavior.state.heightOffset).roundToInt().coerceIn(0, fullHeight)
        val width = placeables.maxOfOrNull { it.width } ?: 0
        layout(width, height) {
            placeables.forEach { it.place(0, height - fullHeight) }
        }
    }
}

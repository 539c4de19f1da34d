package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.util.fastForEach

/**
 * A grid-like flow layout that places children left-to-right and wraps to the next row
 * when the cumulative width of a child would exceed the available width.
 *
 * Children keep their measured sizes and appear in insertion order — suitable for rows
 * of chips, tags, or any heterogeneously sized items.
 *
 * @param modifier The [Modifier] to apply to the grid container.
 * @param spacing The horizontal and vertical gap between cells, in [Dp].
 * @param content The composable children to arrange.
 */
@Composable
fun ChipVerticalGrid(
    modifier: Modifier = Modifier,
    spacing: Dp,
    content: @Composable () -> Unit,
) {
    // Remembered per spacing so the policy object is reused across recompositions and only rebuilt
    // when the gap changes.
    val measurePolicy = remember(spacing) {
        MeasurePolicy { measurables: List<Measurable>, constraints: Constraints ->
            var offset = IntOffset.Zero
            // Truncates to whole pixels; with 8.6 px per spacing unit the gap becomes 8 px.
            val spacingPx = spacing.toPx().toInt()

            val placeables = ArrayList<Pair<Placeable, IntOffset>>(measurables.size)
            var placeableHeight = 0

            measurables.fastForEach {
                // Measure child with as much width as the available constraint
                val placeable: Placeable = it.measure(constraints)

                // The constraints indicate the max width available for the layout, check if
                // the width of this item fits the remaining space;
                // if the chip does not fit, wrap to the next row.
                if (offset.x > 0 && (placeable.width + offset.x > constraints.maxWidth)) {
                    // The next row starts below the tallest child in the current row.
                    offset = IntOffset(
                        x = 0,
                        y = offset.y + placeableHeight + spacingPx
                    )
                    placeableHeight = 0
                }

                // The tallest child placed in the current row decides where the next row starts.
                placeableHeight = maxOf(placeableHeight, placeable.height)

                //Add to offset and offset by width of the chip
                val currentOffset = offset
                offset = IntOffset(
                    x = currentOffset.x + placeable.width + spacingPx,
                    y = currentOffset.y
                )

                // Add it to the temporary list
                placeables.add(placeable to currentOffset)
            }

            // Width always fills maxWidth, so with unbounded width constraints layout fails;
            // height ends at the bottom of the tallest child in the last row.
            layout(
                width = constraints.maxWidth,
                height = placeables.lastOrNull()?.let { it.second.y + placeableHeight } ?: 0
            ) {
                placeables.fastForEach {
                    it.first.place(it.second.x, it.second.y)
                }
            }
        }
    }

    Layout(
        content = content,
        modifier = modifier,
        measurePolicy = measurePolicy
    )
}

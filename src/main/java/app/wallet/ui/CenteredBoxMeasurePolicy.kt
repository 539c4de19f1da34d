/*
 * Lays out one item of a list inside a BoxWithConstraints container. The single child is measured
 * with the incoming constraints, and its reported width is widened on the outer edges of the list
 * by half the room the item leaves free. The first measurement also stores that half-width in the
 * shared centerOffset state, so later reads see the value computed for that item.
 */
package app.wallet.ui

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

internal class CenteredBoxMeasurePolicy(
    val boxScope: BoxWithConstraintsScope,
    val index: Int,
    val items: List<Any>,
    val centerOffset: MutableState<Int>
): MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        val measurable = measurables.first()
        val placeable = measurable.measure(constraints)

        val itemWidth = placeable.width
        val containerWidth = boxScope.maxWidth.roundToPx()

        // centerOffset is written only while it is still zero, so the first item measured sets it.
        // For example, a 1080 px container and a 400 px item give (1080 - 400) / 2 = 340.
        if (centerOffset.value == 0) {
            centerOffset.value = (containerWidth - itemWidth) / 2
        }

        // The first and last items get extra space so they can sit in the middle of the container
        val startOffset = if (index == 0) {
            (containerWidth - itemWidth) / 2
        } else {
            0
        }

        val endOffset = if (index == items.lastIndex) {
            (containerWidth - itemWidth) / 2
        } else {
            0
        }

        return layout(
            placeable.width + startOffset + endOffset,
            placeable.height
        ) {
            // Only the first item is shifted right, by its start offset. The last item is placed
            // at 0, so its end offset stays as empty space after it.
            var xPosition = 0
            if (index == 0)  {
                xPosition = startOffset
            }
            placeable.place(xPosition, 0)
        }
    }

}

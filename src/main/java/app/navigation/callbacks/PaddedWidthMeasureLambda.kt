/*
 * A Compose measure policy that makes the child wider than the parent's limits by a fixed padding
 * and reports the child's size as its own. It builds PlaceablePlacementLambda to place the
 * measured child at the start edge.
 */
package app.navigation.callbacks

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp

/**
 * Measures with the min and max width widened by [padding] and sizes the layout to the result.
 */
class PaddedWidthMeasureLambda(
    val padding: Dp
) : (MeasureScope, Measurable, Constraints) -> MeasureResult {
    override fun invoke(
        measureScope: MeasureScope,
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {

        // The padding is added to both bounds: at 8dp and density 2, min 100px and max 300px
        // become 116px and 316px.
        val widerConstraints = constraints.copy(
            minWidth = constraints.minWidth + with(measureScope) { padding.roundToPx() },
            maxWidth = constraints.maxWidth + with(measureScope) { padding.roundToPx() }
        )
        val placeable = measurable.measure(widerConstraints)

        // Using the child's measured size means the layout reports the widened width to its
        // parent.
        return measureScope.layout(
            placeable.width,
            placeable.height,
            placementBlock = PlaceablePlacementLambda(placeable)
        )
    }
}

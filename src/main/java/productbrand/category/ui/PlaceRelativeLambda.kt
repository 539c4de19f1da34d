/*
 * Places the measured content at the start edge, shifted down by an offset in pixels.
 */
package productbrand.category.ui

import androidx.compose.ui.layout.Placeable
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import kotlin.math.roundToInt

// Placement block: places the content shifted down by the rounded offset
class PlaceRelativeLambda(
    val placeable: Placeable,
    val heightOffsetPx: Float
) : Lambda<Unit>(1), Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            // The offset is rounded to the nearest pixel, so 12.6 gives 13. A negative offset
            // moves the content up instead.
            placeable.placeRelative(
                x = 0,
                y = heightOffsetPx.roundToInt()
            )
        }
    }
}

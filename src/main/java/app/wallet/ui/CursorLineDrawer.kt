/*
 * Draws the wrapped content, then a vertical cursor line over its right edge, faded by an animated
 * alpha such as the one cursorAnimation runs from 1 to 0.
 */
package app.wallet.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.Dp

internal class CursorLineDrawer(
    private val alpha: Animatable<Float, AnimationVector1D>,
    private val strokeWidth: Dp,
    private val color: SolidColor,
) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        scope.drawContent()
        val cursorAlpha = alpha.value
        // Clamps in case the animated value leaves 0..1, e.g. 1.2 draws at alpha 1.
        val drawAlpha = cursorAlpha.coerceIn(0f, 1f)
        // Skip drawing while the cursor is fully transparent
        if (drawAlpha != 0f) {
            // x = size.width puts the line on the right edge, top to bottom; the dp stroke width
            // is converted with the scope's density.
            scope.drawLine(
                brush = color,
                start = Offset(scope.size.width, 0f),
                end = Offset(scope.size.width, scope.size.height),
                strokeWidth = with(scope) { strokeWidth.toPx() },
                alpha = drawAlpha,
            )
        }
    }
}

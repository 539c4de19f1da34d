package app.wallet.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Dp

/**
 * Draws an animated cursor over the content of this [Modifier].
 *
 * @param colorVal The color of the cursor.
 * @param isAnimated Whether the cursor is drawn and animated.
 * @param highlightText The current text of the field. The animation restarts whenever it changes.
 * @param cursorWidth The width of the cursor line.
 * @return A [Modifier] that draws the cursor, or an empty [Modifier] when [isAnimated] is false.
 */
fun Modifier.CursorBlinkModifier(
    colorVal: Color,
    isAnimated: Boolean,
    highlightText: AnnotatedString,
    cursorWidth: Dp
): Modifier = composed {
    val cursorLineWidth: Animatable<Float, AnimationVector1D> =
        remember { Animatable(1f) }
    val cursorLineColor: SolidColor = SolidColor(colorVal)
    val modifierCompatible: Modifier
    if (isAnimated) {
        // Keyed on the text, so each edit cancels and restarts the blink animation.
        LaunchedEffect(highlightText) {
            cursorAnimation(cursorLineWidth)
        }

        modifierCompatible = drawWithContent(
            CursorLineDrawer(cursorLineWidth, cursorWidth, cursorLineColor)
        )

    } else {
        // When not animated, returns the empty Modifier so nothing is drawn.
        modifierCompatible = Modifier
    }

    modifierCompatible
}

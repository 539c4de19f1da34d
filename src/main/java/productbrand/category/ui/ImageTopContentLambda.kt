/*
 * Draws a menu icon tinted from a color state; reading color.value during composition makes the
 * icon recompose when the color changes.
 */
package productbrand.category.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

class ImageTopContentLambda(
    val color: State<Color>
) {
    @Composable
    operator fun invoke() {
        MenuIcon(tint = color.value)
    }
}

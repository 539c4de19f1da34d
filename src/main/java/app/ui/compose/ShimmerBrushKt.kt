/*
 * Builds a gray linear gradient whose end point slides along the diagonal and back. Because it
 * reads an animated value during composition, each animation frame recomposes the caller, which
 * gets a new brush. This makes a moving shimmer on loading placeholders.
 */
package app.ui.compose

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.animateFloat
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * Shimmer/loading effect using gradient and animation
 */
@Composable
fun shimmerBrush(): Brush {

    // Light, darker, light gives a darker band in the middle of the gradient.
    val shimmerColors = listOf(
        Color(0xFFF0F0F0),
        Color(0xFFDDDDDD),
        Color(0xFFF0F0F0)
    )

    val transition = rememberInfiniteTransition()

    // Runs from 0 to 1000 over 800 ms, then back again because of Reverse, so the band sweeps out
    // and returns without jumping.
    val translateAnimation = transition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            animation = tween(800),
            repeatMode = RepeatMode.Reverse
        )
    )

    // At value 500 the gradient runs from (0,0) to (500,500), and points beyond the end take the
    // last color under the default clamp tiling.
    return Brush.linearGradient(
        colors = shimmerColors,
        start = Offset.Zero,
        end = Offset(x = translateAnimation.value, y = translateAnimation.value)
    )
}

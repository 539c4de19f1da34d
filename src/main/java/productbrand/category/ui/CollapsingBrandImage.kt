/*
 * Draws a full-width brand header whose height and image opacity follow a collapsing factor read
 * from a shared State. A factor of 0 gives the expanded height with the image fully opaque, and a
 * factor of 1 gives the minimum height with the image and its gradient fully transparent. The
 * image and gradient appear only when a non-empty image string is supplied. Otherwise the header
 * is a plain white block that still collapses.
 */
package productbrand.category.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.lerp
import coil.compose.AsyncImage
import theme.ThemeColors

/**
 * Brand image header whose height collapses with the collapsing factor
 */
@Composable
fun CollapsingBrandImage(
    modifier: Modifier = Modifier,
    brandImage: String?,
    expandedHeight: Dp,
    minHeight: Dp,
    collapsingFactor: State<Float>
) {
    // Reading the state value here makes this composable recompose on every factor change.
    val progressValue = collapsingFactor.value

    // Height interpolated between the expanded and the collapsed height
    val imageHeight = remember(progressValue) {
        // Because remember is keyed on that value, the derived height state is rebuilt for each
        // new factor.
        derivedStateOf {
            // For example, with 200dp expanded, 56dp minimum and a factor of 0.5, the result is
            // 128dp.
            lerp(expandedHeight, minHeight, collapsingFactor.value)
        }
    }

    // The background turns white when there is no image. Content sits at the bottom, so the lower
    // part of the image stays visible as the header shrinks.
    Box(
        modifier = modifier
            .height(imageHeight.value)
            .fillMaxWidth()
            .background(
                if (brandImage != null && brandImage.isNotEmpty())
                    ThemeColors.imageBackground
                else
                    Color.White
            ),
        contentAlignment = Alignment.BottomCenter
    ) {
        // Only load image if provided and not empty
        if (brandImage != null && brandImage.isNotEmpty()) {
            // The image crops to fill the header. The gradient after it is drawn on top, running
            // from transparent at the top to the theme colour at the bottom.
            AsyncImage(
                model = brandImage,
                contentDescription = "brandImage",
                modifier = Modifier
                    .fillMaxSize()
                    .alpha(1f - collapsingFactor.value),
                contentScale = ContentScale.Crop
            )
            // Gradient overlay fading out together with the image
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .alpha(1f - collapsingFactor.value)
                    .background(
                        brush = Brush.verticalGradient(
                            listOf(
                                Color.Transparent,
                                ThemeColors.gradientEnd
                            )
                        )
                    )
            )
        }
    }
}

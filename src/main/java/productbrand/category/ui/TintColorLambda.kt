package productbrand.category.ui

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import colors.ThemeColors
import brand.BrandImageInfo

/**
 * Reads both states on each call, so a caller reading it during composition recomposes when either
 * the alpha or the image info changes.
 */
class TintColorLambda(
    val alphaState: State<Float>,
    val textState: State<BrandImageInfo>
): Function0<Color> {
    // Theme color when fully opaque or without an image URL, white otherwise
    override operator fun invoke(): Color = if (alphaState.value == 1f || textState.value.imageUrl.isEmpty()) {
        // Fully opaque means the bar has its own background, so the themed color is used. With no
        // image there is nothing underneath to contrast with.
        ThemeColors.iconColor
    } else {
        Color.White
    }
}

/*
 * Lays out the brand sale page header inside a Box. It stacks a collapsing brand image pinned to
 * the top, a top bar with menu and share buttons, and a brand card, then colours the status bar.
 * All of these read the same brand image state and collapsing factor. Whether imageUrl is empty
 * chooses between an overlay look and a themed background. MenuIcon and ShareIcon turn
 * theme-coloured text icon drawables into tinted bitmaps.
 */
package productbrand.category.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.IconButton
import androidx.compose.material.Icon
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.graphics.drawable.toBitmap
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import app.resources.ColorIds
import app.resources.StringIds
import app.theme.ColorThemeManager
import app.theme.StaticThemeColors
import app.theme.TextIconUtils
import brand.BrandImageInfo
import colors.ThemeColors

@Composable
fun BoxScope.ProductBrandImageView(
    brandImageData: State<BrandImageInfo>,
    expandedHeightOffset: Dp,
    toolbarHeight: Dp,
    collapsingFactor: State<Float>,
    onMenuClick: () -> Unit,
    onShareClick: () -> Unit
) {
    // Height of the status bar inset, so the header can extend beneath the status bar.
    val topOffset = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    // Smallest header height; for example, a 24dp inset plus a 56dp toolbar gives 80dp.
    val minimalExpandedHeightOffset = topOffset + toolbarHeight

    // The image shrinks from the minimum height plus expandedHeightOffset down to that minimum;
    // with an 80dp minimum and a 200dp offset, it ranges from 280dp to 80dp.
    CollapsingBrandImage(
        modifier = Modifier.align(Alignment.TopCenter),
        brandImage = brandImageData.value.imageUrl,
        expandedHeight = minimalExpandedHeightOffset + expandedHeightOffset,
        minHeight = minimalExpandedHeightOffset,
        collapsingFactor = collapsingFactor
    )

    // The bar is transparent so the image shows through it, and falls back to the theme background
    // when there is no image URL.
    TopAppBar(
        modifier = Modifier.statusBarsPadding().height(toolbarHeight),
        backgroundColor = if (brandImageData.value.imageUrl.isEmpty()) ThemeColors.topBarBackground else Color.Transparent,
        contentColor = Color.Transparent,
        elevation = 0.dp,
    ) {
        // remember without keys keeps one derived state across recompositions, so both icons share
        // a tint computed from collapsingFactor and brandImageData.
        val tintColor = remember { derivedStateOf(TintColorLambda(collapsingFactor, brandImageData)) }

        Box(modifier = Modifier.fillMaxSize()) {
            IconButton(onClick = onMenuClick, modifier = Modifier.align(Alignment.CenterStart)) {
                // Builds the content lambda with the shared tint and calls it at once.
                ImageTopContentLambda(tintColor)()
            }

            IconButton(onClick = onShareClick, modifier = Modifier.align(Alignment.CenterEnd)) {
                ImageBottomContentLambda(tintColor)()
            }
        }
    }

    // Receives the same collapsing inputs as the image so the card moves in step with it.
    brandCard(
        imageUrl = brandImageData.value.logoUrl,
        text = brandImageData.value.brandDisplayName,
        expandedHeightOffset = expandedHeightOffset,
        toolbarHeight = toolbarHeight,
        collapsingFactor = collapsingFactor,
        isImageAvailable = brandImageData.value.imageUrl.isNotEmpty()
    )

    // Passing the factor as a lambda defers the read until StatusBarColorControl runs.
    StatusBarColorControl(brandImageData.value.imageUrl.isNotEmpty()) { collapsingFactor.value }
}

@Composable
fun StatusBarColorControl(isImageAvailable: Boolean, collapsingFactor: () -> Float) {
    val systemUiController = rememberSystemUiController()

    // The status bar takes the theme colour only when fully collapsed (factor exactly 1f) or when
    // there is no image; otherwise it stays transparent over the image. Icons are always light.
    systemUiController.setStatusBarColor(
        color = if (collapsingFactor() == 1f || !isImageAvailable) ThemeColors.statusBarColor else Color.Transparent,
        darkIcons = false
    )
}

@Composable
fun MenuIcon(tint: Color) {
    val context = LocalContext.current
    // The icon colour comes from the theme manager, using the navigation font colour and a default
    // colour id.
    val iconDrawable = TextIconUtils.createIconStateDrawable(
        context,
        StringIds.icon_hamburger,
        null,
        null,
        0,
        ColorThemeManager.getInstance().getSubThemeColorOrDefault(StaticThemeColors.getNaviFontColor(), ColorIds.default_sub_theme_color),
        0,
        184
    )

    // The drawable is rebuilt and rasterized on every composition, and the Icon tint is applied
    // over the bitmap.
    Icon(
        bitmap = iconDrawable.toBitmap().asImageBitmap(),
        contentDescription = "hamburger",
        tint = tint
    )
}

@Composable
fun ShareIcon(tint: Color) {
    val context = LocalContext.current
    // Same construction as MenuIcon, differing only in the glyph and the content description.
    val iconDrawable = TextIconUtils.createIconStateDrawable(
        context,
        StringIds.icon_share,
        null,
        null,
        0,
        ColorThemeManager.getInstance().getSubThemeColorOrDefault(StaticThemeColors.getNaviFontColor(), ColorIds.default_sub_theme_color),
        0,
        184
    )

    Icon(
        bitmap = iconDrawable.toBitmap().asImageBitmap(),
        contentDescription = "share",
        tint = tint
    )

}

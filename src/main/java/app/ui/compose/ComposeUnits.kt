package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

/** A text size given in dp, as sp ([AppStyles.fontSize]: it does not follow the system font scale). */
val Dp.sp: TextUnit
    @Composable get() = AppStyles.fontSize(this)

/** The app's icon font (assets/fonts/iconEditor.ttf: its glyphs are the icons the texts name). */
@Composable
fun iconFontFamily(): FontFamily {
    val assets = LocalContext.current.assets
    return remember(assets) { FontFamily(Font("fonts/iconEditor.ttf", assets)) }
}

/** A tap on the element ([clickable]: the ripple inside its bounds when [bounded]). */
fun Modifier.appClickable(onClick: () -> Unit, bounded: Boolean): Modifier = clickable(bounded, onClick)

/** [AppStyles.fontSize] as a top-level function (the coupon store picker's empty view). */
@Composable
fun textSize(size: Dp): TextUnit = AppStyles.fontSize(size)

/**
 * One icon of the app's icon font: [contentDescription] is the icon's glyph text (the icon_* strings),
 * drawn in [tint] at [size].
 */
@Composable
fun IconView(modifier: Modifier = Modifier, contentDescription: String, tint: androidx.compose.ui.graphics.Color, size: TextUnit) {
    androidx.compose.material.Text(
        text = contentDescription,
        modifier = modifier,
        color = tint,
        fontSize = size,
        fontFamily = iconFontFamily(),
    )
}

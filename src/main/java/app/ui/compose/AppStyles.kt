package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

/** The app's text styles for Compose screens. */
object AppStyles {

    /** A text size given in dp (so it does not follow the system font scale), as sp. */
    @Composable
    fun fontSize(size: Dp): TextUnit = with(LocalDensity.current) { size.toSp() }

    /** [fontSize] as most screens name it. */
    @Composable
    fun dpToSp(size: Dp): TextUnit = fontSize(size)

    /** [fontSize] as the coupon store picker names it. */
    @Composable
    fun textSize(size: Dp): TextUnit = fontSize(size)

    /**
     * [modifier] with a tap ([Modifier.clickable] of Clickable.kt, the ripple inside the bounds) when [enabled]; otherwise
     * [modifier] as it is, taking no tap (the member card's stored value while it is hidden).
     */
    fun clickable(modifier: Modifier, onClick: () -> Unit, enabled: Boolean): Modifier =
        if (enabled) modifier.clickable(true, onClick) else modifier

    /** [clickable] as the cart page's top bar names it. */
    fun clickableModifier(modifier: Modifier, onClick: () -> Unit, enabled: Boolean): Modifier = clickable(modifier, onClick, enabled)

    /** The app's text font: the system's (the app ships no text font of its own). */
    fun fontFamily(): FontFamily = FontFamily.Default

    /** The app's icon font (app.ui.compose.iconFontFamily). */
    @Composable
    fun iconFontFamily(): FontFamily = app.ui.compose.iconFontFamily()
}

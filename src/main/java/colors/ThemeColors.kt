package colors

import androidx.compose.ui.graphics.Color
import app.theme.StaticThemeColors

/**
 * The shop theme's colours as the brand page's Compose header reads them: the bar and status bar
 * take the navigation bar's colour, icons its font colour; behind a brand image a light grey, and
 * the image's bottom fades to a dark shade so the brand card stays readable.
 */
object ThemeColors {
    val topBarBackground: Color get() = Color(StaticThemeColors.getNaviBgColor())
    val statusBarColor: Color get() = Color(StaticThemeColors.getNaviBgColor())
    val iconTint: Color get() = Color(StaticThemeColors.getNaviFontColor())
    val iconColor: Color get() = iconTint
    val imageBackground: Color = Color(0xFFF2F2F2)
    val gradientEnd: Color = Color(0x66000000)
}

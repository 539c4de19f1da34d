/*
 * Draws a top app bar whose title and navigation text share one theme color from ThemeColors, on
 * the theme's main color as background. In tooling preview, ThemeColors gets no ColorThemeManager
 * and the navigation text uses the default font family, because iconFontFamily is not called.
 * Tapping the padded navigation text runs onNavigationClick, which by default does nothing.
 */
package app.ui.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.ColorThemeManager

@Composable
fun NyStyleTopAppBar(
    modifier: Modifier = Modifier,
    title: String,
    navigationIcon: String,
    onNavigationClick: () -> Unit = NoOpAction.instance,
) {
    // True when the bar is rendered in a tooling preview, and both the color source and the icon
    // font branch on it.
    val isPreview = LocalInspectionMode.current
    val context = LocalContext.current
    val colors = ThemeColors(context, if (isPreview) null else ColorThemeManager.instance)

    // Both text sizes go through dpToSp: 18 for the title and 20 for the navigation text.
    TopAppBar(
        title = {
            Text(
                text = title,
                color = colors.subThemeColor(),
                fontSize = 18.dp.dpToSp(),
                fontWeight = FontWeight.Bold
            )
        },
        modifier = modifier,
        navigationIcon = {
            Text(
                text = navigationIcon,
                modifier = Modifier
                    .padding(12.dp)
                    .appClickable({ onNavigationClick.invoke() }, true),
                color = colors.subThemeColor(),
                fontSize = 20.dp.dpToSp(),
                fontFamily = if (isPreview) null else iconFontFamily(),
            )
        },
        backgroundColor = colors.mainColor()
    )
}

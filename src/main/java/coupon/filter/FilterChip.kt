/*
 * Draws a pill-shaped text chip colored by its selected flag. Selected chips use the theme's
 * secondary button text color, or a red resource when no theme is available, for the text and at
 * 10% alpha for the fill; unselected chips use fixed grey tones.
 */
package coupon.filter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.dp
import app.resources.R
import app.theme.ColorThemeManager
import app.ui.compose.dpToSp

@Composable
fun FilterChip(modifier: Modifier = Modifier, text: String, selected: Boolean = false) {
    val context = LocalContext.current
    // In inspection mode, as in previews, the theme manager is skipped and the red resource color
    // is used instead.
    val colorTheme = if (LocalInspectionMode.current) null else ColorThemeManager.instance
    // Background comes before padding, so the fill also covers the padded area around the text.
    Text(
        text = text,
        modifier = modifier
            .background(
                color = if (selected) Color(
                    colorTheme?.secondaryButtonTextColor
                        ?: context.getColor(R.color.cms_color_regularRed)
                ).copy(alpha = 0.1f) else Color(android.graphics.Color.parseColor("#F2F2F4")),
                shape = RoundedCornerShape(50.dp)
            )
            .padding(horizontal = 12.dp, vertical = 4.dp),
        color = if (selected) Color(
            colorTheme?.secondaryButtonTextColor
                ?: context.getColor(R.color.cms_color_regularRed)
        ) else Color(context.getColor(R.color.cms_color_black_20)),
        fontSize = 14.dp.dpToSp()
    )
}

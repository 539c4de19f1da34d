/*
 * Draws a rounded, outlined text button whose border, background and text colors each come from
 * the caller when given and otherwise from theme lookups. In preview no theme manager is used, so
 * the border and background come straight from color resources. The text color falls back to
 * ThemeColors.alertColor(), which is given the same possibly null manager.
 */
package app.ui.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.resources.ColorRes2
import app.theme.ColorKey
import app.theme.ColorThemeManager

@Composable
fun SecondBtn(
    modifier: Modifier = Modifier,
    textModifier: Modifier = Modifier,
    text:String,
    fontSize: TextUnit = AppStyles.dpToSp(16.dp),
    textColor: Color? = null,
    borderColor: Color? = null,
    backgroundColor: Color? = null,
    onClick:()->Unit = {},) {
    val context = LocalContext.current
    // No theme manager in preview; colors fall back to the resource values
    val colorThemeManager = if (LocalInspectionMode.current) null else ColorThemeManager.instance
    val themeColors = ThemeColors(context,colorThemeManager)
    TextButton(
        onClick = onClick,
        shape = RoundedCornerShape(5.dp),
        border= BorderStroke(1.dp, borderColor ?: Color(colorThemeManager?.resolveColor(ColorRes2.cms_color_regularRed, ColorKey.secondBtnBorderColor.name) ?: context.getColor(
            ColorRes2.cms_color_regularRed))),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = backgroundColor ?: Color(colorThemeManager?.resolveColor(ColorRes2.cms_color_white, ColorKey.secondBtnBgColor.name) ?: context.getColor(ColorRes2.cms_color_white))
        ),
        modifier= modifier){
        Text(
            text = text,
            color = textColor ?: themeColors.alertColor(),
            fontSize = fontSize,
            modifier = textModifier
        )
    }
}

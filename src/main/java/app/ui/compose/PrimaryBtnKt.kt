/*
 * Renders a text button with 5 dp rounded corners whose colors fall back to theme values when the
 * caller passes null. The enabled background defaults to ThemeColors' errorColor and the label
 * color to lightColor. The disabled background defaults to onSurface at 12% alpha composited over
 * surface, which gives an opaque color. In preview, ThemeColors gets no ColorThemeManager.
 */
package app.ui.compose

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.theme.ColorThemeManager

@Composable
fun PrimaryBtn(
    modifier: Modifier = Modifier,
    textModifier: Modifier = Modifier,
    text: String,
    textSize: TextUnit = 16.dp.dpToSp(),
    textColor: Color? = null,
    backgroundColor: Color? = null,
    disabledBackgroundColor: Color? = null,
    enabled: Boolean = true,
    onClick: () -> Unit = NoOpCallback.instance,
) {
    val isPreview = LocalInspectionMode.current
    val context = LocalContext.current
    val colors = ThemeColors(context, if (isPreview) null else ColorThemeManager.instance)

    // onClick and enabled go straight to TextButton, so a disabled button ignores taps and shows
    // the disabled background.
    TextButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(5.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = backgroundColor ?: colors.errorColor(),
            disabledBackgroundColor = disabledBackgroundColor
                ?: MaterialTheme.colors.onSurface.copy(alpha = 0.12f)
                    .compositeOver(MaterialTheme.colors.surface)
        )
    ) {
        // textModifier applies only to the label, while modifier places and sizes the whole
        // button.
        Text(
            text = text,
            modifier = textModifier,
            color = textColor ?: colors.lightColor(),
            fontSize = textSize,
        )
    }
}

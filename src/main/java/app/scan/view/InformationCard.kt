/*
 * Renders a product information card: a white rounded panel with the product name, a formatted
 * barcode line, and then either a tappable online-store link or a right-aligned content text. The
 * nullability of url picks between the last two, and a tap on the link passes the url to
 * NavigatorHolder.handler to find a navigation action. In inspection mode (previews) the theme
 * manager and the icon font are skipped, so the link's colors fall back to a color resource.
 */
package app.scan.view

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.navigation.NavigatorHolder
import app.resource.StringResources
import app.resources.ColorRes2
import app.resources.StringIds
import app.jalrirel.noRippleClickable
import app.theme.ColorThemeManager
import app.ui.compose.AppStyles

/**
 * When url is non-null, content is never shown; an empty url string still counts as non-null and
 * shows the link row.
 */
@Composable
fun InformationCard(
        modifier: Modifier = Modifier,
        productName: String,
        internationalCode: String,
        url: String?,
        content: String,
) {
    // Needed for the getColor fallback whenever colorManager is null, which is always the case in
    // previews.
    val context = LocalContext.current
    // Theme colors are not available in inspection mode (previews)
    val colorManager = if (LocalInspectionMode.current) {
        null
    } else {
        ColorThemeManager.instance
    }
    // Read again separately so the icon row below can switch its font family between previews and
    // the running app.
    val isInspectionMode = LocalInspectionMode.current
    // Modifier order matters: the first padding (12dp top, 16dp bottom) sits outside the white
    // background as spacing from neighbours, while the later 16dp padding sits inside it around
    // the text.
    Column(
            modifier = modifier
                    .fillMaxWidth()
                    .padding(
                            top = 12.dp,
                            bottom = 16.dp,
                    )
                    .background(
                            color = Color.White,
                            shape = RoundedCornerShape(5.dp)
                    )
                    .padding(16.dp)
    ) {
        Text(
                text = productName,
                color = colorResource(id = ColorRes2.cms_text_default_color),
                fontSize = AppStyles.dpToSp(14.dp),
                fontWeight = FontWeight.Bold,
        )
        Spacer(modifier = Modifier.height(4.dp))
        // The resource is a format string; internationalCode is passed as its argument.
        Text(
                text = stringResource(StringResources.international_barcode, internationalCode),
                color = colorResource(id = ColorRes2.cms_color_black_20),
                fontSize = AppStyles.dpToSp(12.dp),
        )
        Spacer(modifier = Modifier.height(12.dp))
        if (url != null) {
            // A safe cast, so activity is null when the composition's context is not an Activity,
            // and the tap then does nothing.
            val activity = (LocalContext.current as? Activity)
            // Aligned to the end (right in left-to-right layouts) of the column, like the content
            // text in the else branch.
            Row(
                    modifier = Modifier
                            .align(Alignment.End)
                            .noRippleClickable(enabled = true) {
                                // The tap does nothing when NavigatorHolder.handler is null or has
                                // no action for the link, or when the context is not an Activity.
                                NavigatorHolder.handler
                                        ?.classifyUrl(url)
                                        ?.let { action -> activity?.let(action::navigate) }
                            }
            ) {
                Text(
                        text = stringResource(StringResources.online_store),
                        modifier = Modifier
                                .align(Alignment.CenterVertically),
                        color = Color(
                                colorManager?.primaryButtonBgColor ?: context.getColor(ColorRes2.cms_color_regularRed)
                        ),
                        fontSize = AppStyles.dpToSp(14.dp),
                )
                Spacer(modifier = Modifier.width(2.dp))
                // Text from StringIds, drawn in the icon font at runtime; previews use the default
                // font instead.
                Text(
                        text = LocalContext.current.getString(StringIds.icon_common_right_tiny),
                        modifier = Modifier
                                .align(Alignment.CenterVertically),
                        color = Color(
                                colorManager?.primaryButtonBgColor ?: context.getColor(ColorRes2.cms_color_regularRed)
                        ),
                        fontSize = AppStyles.dpToSp(14.dp),
                        fontFamily = if (isInspectionMode) {
                            FontFamily.Default
                        } else {
                            AppStyles.iconFontFamily()
                        },
                )
            }
        } else {
            // Shown only when url is null, in the same secondary color as the barcode line.
            Text(
                    text = content,
                    modifier = Modifier.align(Alignment.End),
                    color = colorResource(id = ColorRes2.cms_color_black_20),
                    fontSize = AppStyles.dpToSp(14.dp),
                    textAlign = TextAlign.Right,
            )
        }
    }
}

/*
 * Draws the footer of the gift selector: a summary text on the left and a confirm button on the
 * right, in one row. When hasGift is true, the summary comes from a resource string formatted with
 * the total and the selected count, and the count carries its own color. When hasGift is false, a
 * fixed no-gift string is shown instead. The button and the zero-count highlight use the theme
 * manager's primary colors, falling back to color resources when it is absent. The button only
 * forwards onClick, so any state change belongs to the caller.
 */
package cyletix

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.shoppingcart.service.StringResourceIds
import app.theme.ColorThemeManager

/**
 * total and selected are only read when hasGift is true; in the no-gift case both are ignored.
 */
@Composable
fun CyleTixFooter(
    modifier: Modifier = Modifier,
    hasGift: Boolean,
    total: Int,
    selected: Int,
    onClick: () -> Unit = {},
) {
    val context = LocalContext.current
    // No theme manager in previews; colors fall back to resources
    val colorThemeManager = if (LocalInspectionMode.current) null else ColorThemeManager.instance
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        val text =
            if (hasGift) {
                val selectedColor =
                    if (selected == 0) {
                        Color(
                            colorThemeManager?.getPrimaryButtonBgColor()
                                ?: context.getColor(app.resources.ColorRes.cms_color_regularRed),
                        )
                    } else {
                        Color(context.getColor(app.resources.ColorRes.cms_color_black))
                    }
                val annotatedSelected =
                    buildAnnotatedString {
                        withStyle(SpanStyle(color = selectedColor)) {
                            append("$selected")
                        }
                    }

                // The summary string acts as the pattern. total is passed unstyled and selected
                // keeps its color span, and they go in that order: total first, then selected.
                app.ui.compose.SpanFormatter.format(
                    AnnotatedString(
                        context.getString(
                            StringResourceIds.shopping_cart_promotion_gift_selector_summary,
                        ),
                    ),
                    AnnotatedString("$total"),
                    annotatedSelected
                )
            } else {
                AnnotatedString(
                    context.getString(
                        StringResourceIds.shopping_cart_promotion_gift_selector_no_gift,
                    ),
                )
            }

        // weight(1f) gives the text all the width the button leaves, so long summaries wrap
        // instead of pushing the button out of the row.
        Text(
            text = text,
            modifier = Modifier
                .padding(start = 12.dp, top = 20.dp)
                .weight(1f),
            fontSize = app.ui.compose.AppStyles.dpToSp(14.dp),
        )

        // Elevation is zero in every state, so the button stays flat. Its background uses the same
        // primary-or-red fallback as the zero count, and its text uses primary text color or
        // white.
        Button(
            modifier = Modifier.padding(start = 8.dp, end = 12.dp, top = 12.dp, bottom = 12.dp),
            onClick = onClick,
            elevation = ButtonDefaults.elevation(
                defaultElevation = 0.dp,
                pressedElevation = 0.dp,
                hoveredElevation = 0.dp,
                focusedElevation = 0.dp,
                disabledElevation = 0.dp,
            ),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color(
                    colorThemeManager?.getPrimaryButtonBgColor()
                        ?: context.getColor(app.resources.ColorRes.cms_color_regularRed),
                ),
                contentColor = Color(
                    colorThemeManager?.getPrimaryButtonTextColor()
                        ?: context.getColor(app.resources.ColorRes.cms_color_white),
                ),
            ),
        ) {
            Text(
                text = context.getString(
                    StringResourceIds.shopping_cart_promotion_gift_selector_confirm,
                ),
            )
        }
    }
}

/*
 * Renders the bottom strip of a member card as a Compose row with two equal-width columns: stored
 * value on the left and points on the right. The text color comes from the CMS preference
 * "textColor" and falls back to white. Labels use that color at 80% alpha. Each figure shows "-"
 * when its show flag is off or its value is null. The left column hands taps to the caller's
 * onClick, with showStoredValue as its enabled flag. The right column opens the loyalty point
 * route itself when points are shown.
 */
package app.membercard2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.resource.StringResources
import app.resources.StringIds
import app.settings.CmsConfig
import app.router.RouteFactory
import app.router.memberLoyaltyPointRoute
import app.ui.compose.AppStyles
import v4.PriceFormatter
import java.math.BigDecimal
import java.text.DecimalFormat

/**
 * Callers pass the raw amounts and three visibility flags; formatting and "-" fallbacks are
 * decided here, so callers need not pre-format anything.
 */
@Composable
fun MemberCardBottomView(
    modifier: Modifier = Modifier,
    point: BigDecimal?,
    pointLimit: BigDecimal?,
    storedValue: BigDecimal?,
    showPointLimit: Boolean,
    showPoints: Boolean,
    showStoredValue: Boolean,
    onClick: () -> Unit = {}
) {
    val context = LocalContext.current
    val preferences = CmsConfig.getInstance().preferences
    // A null preferences object or a missing key both give "#ffffff"; any stored string must be
    // something android.graphics.Color.parseColor accepts, because it throws on unparseable input.
    val textColor = preferences?.getString("textColor", null) ?: "#ffffff"
    // The label color copies the configured color but forces alpha to 0.8, whatever alpha the
    // preference string carried.
    val labelColor = Color(
        Color(android.graphics.Color.parseColor(textColor))
            .value
    ).copy(alpha = 0.8f)

    Row(
        modifier = Modifier
            .padding(horizontal = 20.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Start
    ) {
        // Left column: Stored Value
        Column(
            modifier = AppStyles.clickable(
                Modifier.weight(1f),
                onClick = { onClick() },
                enabled = showStoredValue
            ),
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = stringResource(StringResources.member_card_stored_value),
                color = labelColor,
                fontSize = AppStyles.fontSize(10.dp)
            )

            Spacer(modifier = Modifier.height(2.dp))

            Row(
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    text = if (showStoredValue && storedValue != null) {
                        // The stored value is formatted with its currency symbol switched on; for
                        // example a null storedValue, or showStoredValue false, gives "-" instead.
                        PriceFormatter.format(storedValue)
                            .apply { showSymbol = true }
                            .toString() ?: "-"
                    } else "-",
                    modifier = Modifier.align(Alignment.CenterVertically),
                    color = Color(android.graphics.Color.parseColor(textColor)),
                    fontSize = AppStyles.fontSize(18.dp),
                    fontWeight = FontWeight.Bold,
                    style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                )

                Spacer(modifier = Modifier.width(2.dp))

                // This second text uses AppStyles.fontFamily() at the amount's size and is
                // centered vertically with it, so the glyph from StringIds.icon_function_hover
                // lines up beside the figure.
                Text(
                    text = stringResource(StringIds.icon_function_hover),
                    modifier = Modifier.align(Alignment.CenterVertically),
                    color = Color(android.graphics.Color.parseColor(textColor)),
                    fontSize = AppStyles.fontSize(18.dp),
                    fontFamily = AppStyles.fontFamily(),
                    style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                )
            }
        }

        // Right column: Points
        Column(
            modifier = AppStyles.clickable(
                Modifier.weight(1f),
                onClick = {
                    if (showPoints) {
                        // The column stays enabled even when points are hidden, so a tap then does
                        // nothing instead of navigating; the current LocalContext is captured
                        // above for this call.
                        RouteFactory.memberLoyaltyPointRoute()
                            .navigate(context, null)
                    }
                },
                enabled = true
            ),
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = stringResource(StringResources.member_card_point),
                color = labelColor,
                fontSize = AppStyles.fontSize(10.dp)
            )

            Spacer(modifier = Modifier.height(2.dp))

            Row(
                horizontalArrangement = Arrangement.Start
            ) {
                // One annotated string mixes sizes in a single Text. For example, point 12345.67
                // with showPointLimit true and pointLimit 50000 gives "12,345" in bold 18 followed
                // by " <points label> / <formatted limit>" in size 10.
                val annotatedText = buildAnnotatedString {
                    // Point value in bold
                    withStyle(
                        style = SpanStyle(
                            fontSize = AppStyles.fontSize(18.dp),
                            fontWeight = FontWeight.Bold
                        )
                    ) {
                        append(
                            text = if (showPoints && point != null) {
                                // Format integer value with comma separators
                                DecimalFormat("#,###").format(
                                    point.toInt()
                                ) ?: "-"
                            } else "-"
                        )
                    }

                    // "points" label and limit in the smaller size
                    if (showPoints && point != null) {
                        // The smaller suffix is appended only when a point value is actually
                        // shown, so a hidden or null point leaves a lone bold "-".
                        withStyle(
                            style = SpanStyle(
                                fontSize = AppStyles.fontSize(10.dp)
                            )
                        ) {
                            append(" ${stringResource(StringResources.member_card_points)}")

                            // Point limit
                            if (showPointLimit) {
                                append(" / ")
                                // The limit goes through the same price formatter as stored value,
                                // with its symbol on; a null pointLimit prints "-" after the
                                // slash.
                                append(
                                    text = pointLimit?.let {
                                        PriceFormatter.format(it)
                                            .apply { showSymbol = true }
                                            .toString() ?: "-"
                                    } ?: "-"
                                )
                            }
                        }
                    }
                }

                // The color is set on the Text, not in the spans, so it applies to every segment
                // of the annotated string.
                Text(
                    text = annotatedText,
                    modifier = Modifier.align(Alignment.CenterVertically),
                    color = Color(android.graphics.Color.parseColor(textColor)),
                    style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                )
            }
        }
    }
}

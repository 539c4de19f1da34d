/*
 * Draws a tappable member summary row: an optional round avatar, the member's name with a level
 * badge, a line showing accumulated spending, and a small card image from MemberCard. A tap
 * anywhere on the row opens one fixed route through contentRedirectRouteFull. Colours come from
 * ColorThemeManager at runtime but switch to colour resources in inspection mode. An empty
 * avatarUrl gives a coloured circle with an initial or an icon glyph, and an empty name gives a
 * greeting instead.
 */
package app.membercard2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import v4.PriceFormatter
import app.resource.StringResources
import app.resources.ColorRes
import app.resources.StringIds
import app.route.contentRedirectRouteFull
import app.theme.ColorThemeManager
import app.ui.compose.AppStyles
import app.util.StringUtils
import coil.compose.AsyncImage
import coil.request.ImageRequest
import java.math.BigDecimal

/**
 * A null accumulativeAmount shows "-" in the spending line, and a null accumulativeLimit leaves
 * out the " / limit" part. When showAvatar is false no avatar space is kept, so the text column
 * starts at the row's left padding.
 */
@Composable
fun MemberInfo(
    modifier: Modifier = Modifier,
    avatarUrl: String,
    name: String,
    level: String,
    showAvatar: Boolean,
    accumulativeAmount: BigDecimal?,
    accumulativeLimit: BigDecimal?,
    defaultCardUrl: String,
) {
    // The context is read once here because the onClick lambda is not composable and cannot read
    // LocalContext itself. It also supplies the getColor fallbacks used when there is no theme
    // manager.
    val context = LocalContext.current

    // The route string is a fixed value, and navigate gets null as its second argument, so each
    // tap opens the same destination.
    Row(
        modifier = AppStyles.clickableModifier(
            Modifier
                .fillMaxWidth()
                .background(colorResource(ColorRes.cms_color_black_200))
                .padding(16.dp),
            onClick = {
                contentRedirectRouteFull("com.torlanix.base.router.args.BrivaNorFragmentEntryV3")
                    .navigate(context, null)
            },
            true
        )
    ) {
        // Theme colors are not available in inspection mode, so the resource fallbacks are used there
        val themeManger = if (LocalInspectionMode.current) null else ColorThemeManager.instance

        //Avatar
        if (showAvatar) {
            // The placeholder uses the same 52dp size and 8dp end padding as the loaded image, so
            // the text column sits in the same place either way.
            if (avatarUrl.isEmpty()) {
                /* icon_user_fill */
                Box(
                    contentAlignment = Alignment.Center,
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .size(52.dp)
                        .background(
                            color = Color(themeManger?.mainThemeColor ?: context.getColor(ColorRes.default_main_theme_color)),
                            shape = CircleShape
                        )
                ) {
                    // For a name such as "Ann" the circle shows "A". first() is only reached when
                    // name is not empty, so it cannot throw on an empty string.
                    val avatarText = if (name.isEmpty()) {
                        stringResource(id = StringIds.icon_user_fill)
                    } else {
                        name.first().toString()
                    }
                    // Only the glyph string is drawn with the icon font. A letter initial keeps
                    // the default font.
                    val avatarFont = if (name.isEmpty()) {
                        AppStyles.iconFontFamily()
                    } else {
                        null
                    }
                    Text(
                        text = avatarText,
                        color = Color(themeManger?.primaryButtonTextColor ?: context.getColor(ColorRes.cms_color_white)),
                        fontSize = AppStyles.dpToSp(18.dp),
                        fontWeight = if (name.isEmpty()) {
                            null
                        } else {
                            FontWeight.Medium
                        },
                        fontFamily = avatarFont,
                        textAlign = TextAlign.Center
                    )
                }
            } else {
                // A non-empty URL goes through StringUtils.formatPicUrl before loading, and the
                // image is cropped and clipped to a circle.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(StringUtils.formatPicUrl(avatarUrl))
                        .build(),
                    contentDescription = "Photo",
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .size(52.dp)
                        .clip(CircleShape)
                )
            }
        }

        // With weight(1f, true) the column fills the width between the avatar and the fixed 72dp
        // card. Its 52dp height matches the avatar, so the two text lines centre against it.
        Column(
            modifier = Modifier
                .align(alignment = Alignment.CenterVertically)
                .weight(1f, true)
                .height(52.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            //User Name
            val userName = if (name.isEmpty()) {
                // An empty name shows the greeting resource in place of the name.
                stringResource(id = StringResources.brivanor_hello_welcom)
            } else {
                name
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = userName,
                    fontSize = AppStyles.dpToSp(14.dp),
                    color = colorResource(ColorRes.cms_text_default_color),
                    fontWeight = FontWeight.Bold
                )

                // This spacer is added even when there is no level badge, which leaves a 4dp gap
                // after the name.
                Spacer(modifier = Modifier.width(4.dp))

                //Member Level
                if (level.isNotEmpty()) {
                    // The badge is white text on a pill in the theme's main colour, with the same
                    // resource fallback as the avatar circle.
                    Text(
                        text = level,
                        fontSize = AppStyles.dpToSp(10.dp),
                        color = Color.White,
                        modifier = Modifier
                            .background(
                                Color(themeManger?.mainThemeColor ?: context.getColor(ColorRes.default_main_theme_color)),
                                RoundedCornerShape(11.dp)
                            )
                            .padding(vertical = 2.dp, horizontal = 6.dp)
                    )
                }
            }

            Spacer(modifier = Modifier.height(4.dp))
            // The line is built as label, then a bold space and the amount, then the unbolded
            // limit. For an amount of 1200 and a limit of 5000 it reads label, bold compact 1200,
            // then " / " and 5000 in default format.
            val cumulativeConsumptionText = buildAnnotatedString {
                append(stringResource(id = StringResources.member_card_accumulative_consumption))
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(" ")
                    // compactFormat is set on the formatter result inside apply, before toString,
                    // so only the amount uses compact formatting.
                    append(accumulativeAmount?.let { PriceFormatter.format(it).apply { this.compactFormat = true }.toString() } ?: "-")
                }
                // The first let turns the limit into its " / " text, and the second appends it, so
                // nothing is appended when the limit is null.
                accumulativeLimit?.let { " / ${PriceFormatter.format(it)}" }?.let { append(it) }
            }

            //Member Card Value
            Text(
                text = cumulativeConsumptionText,
                fontSize = AppStyles.dpToSp(11.dp),
                color = colorResource(ColorRes.cms_color_black)
            )
        }

        // The card is always shown with defaultCardUrl at a fixed 72 by 44dp, even when showAvatar
        // is false.
        MemberCard(
            modifier = Modifier
                .padding(start = 8.dp)
                .width(72.dp)
                .height(44.dp),
            cardUrl = defaultCardUrl
        )
    }
}

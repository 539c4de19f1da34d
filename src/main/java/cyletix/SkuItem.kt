/*
 * Draws one gift-option row: a thumbnail, a bordered, tappable box with the option's name and a
 * down icon, and a NumberPicker for its quantity. The quantity and its upper limit come from the
 * GiftOption. The quantity callback is passed to the picker as is, and taps on the name box go to
 * onClick. The left group takes the width the picker leaves over.
 */
package cyletix

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import app.resources.BackgroundDrawableRes
import app.resources.ColorRes
import app.resources.StringIds
import app.ui.compose.AppImage
import app.ui.compose.dpToSp
import app.ui.compose.iconFontFamily
import cyletix.model.GiftOption

/**
 * By default onValueChange ignores its argument and returns 0, and onClick does nothing.
 */
@Composable
fun SkuItem(
    modifier: Modifier = Modifier,
    sku: GiftOption,
    onValueChange: (Int) -> Int = {0},
    onClick: () -> Unit = {},
) {
    // The Context is needed because ContextCompat.getDrawable and getColor below take a Context,
    // not composable resource lookups.
    val context = LocalContext.current
    // The IntrinsicSize.Max height sizes the row to its tallest child, and SpaceBetween keeps the
    // picker at the far end.
    Row(
        modifier = modifier
            .background(Color(android.graphics.Color.parseColor("#F9F9F9")))
            .height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {

        // weight(1f) gives this group all the width the NumberPicker does not use.
        Row(
            modifier = Modifier
                .padding(horizontal = 8.dp, vertical = 0.dp)
                .height(IntrinsicSize.Max)
                .width(IntrinsicSize.Max)
                .weight(1f),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // The clip comes before the padding, so the rounded corners fall on the padded box,
            // which is 92 dp wide (40 + 40 + 12) by 56 dp tall (8 + 40 + 8), not on the 40 dp
            // image itself. The bg_default drawable is drawn as the placeholder.
            AppImage(
                src = sku.imageUrl,
                modifier = Modifier
                    .clip(RoundedCornerShape(4.dp))
                    .padding(start = 40.dp, top = 8.dp, end = 12.dp, bottom = 8.dp)
                    .width(40.dp)
                    .height(40.dp),
                placeholder = com.google.accompanist.drawablepainter.rememberDrawablePainter(
                    drawable = ContextCompat.getDrawable(
                        context,
                        BackgroundDrawableRes.bg_default
                    )
                )
            )

            // The background and border use the same 3 dp shape so they line up. Because clickable
            // comes last in the chain, the whole bordered box is the tap target.
            Row(
                modifier = Modifier
                    .align(alignment = Alignment.CenterVertically)
                    .background(
                        color = Color(context.getColor(ColorRes.cms_color_white)),
                        shape = RoundedCornerShape(3.dp, 3.dp, 3.dp, 3.dp)
                    )
                    .border(
                        border = BorderStroke(
                            1.dp,
                            Color(android.graphics.Color.parseColor("#e0e0e0"))
                        ),
                        shape = RoundedCornerShape(3.dp, 3.dp, 3.dp, 3.dp)
                    )
                    .clickable(onClick = { onClick() }),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // weight(1f) lets the name fill the box up to the icon, and longer names are cut
                // to one line with an ellipsis.
                Text(
                    text = sku.name,
                    modifier = Modifier
                        .padding(6.dp)
                        .weight(1f),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                // The glyph is a string resource drawn with the icon font, at 10 dp converted to
                // sp.
                Text(
                    text = stringResource(id = StringIds.icon_common_down),
                    modifier = Modifier
                        .align(alignment = Alignment.CenterVertically)
                        .padding(end = 6.dp),
                    color = colorResource(ColorRes.cms_color_black_20),
                    fontSize = 10.dp.dpToSp(),
                    fontFamily = iconFontFamily()
                )
            }

        }

        // The picker is centred vertically, and the callback is forwarded unchanged as setNumber.
        NumberPicker(
            value = sku.quantity,
            max = sku.maxQuantity,
            setNumber = onValueChange,
            modifier = Modifier
                .align(alignment = Alignment.CenterVertically)
                .padding(end = 12.dp)
        )

    }
}

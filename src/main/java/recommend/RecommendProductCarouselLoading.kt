/*
 * Draws a loading skeleton for a product carousel: a white, horizontally scrolling row of four
 * fixed-width placeholder cards. Each card has a shimmering square image, two shimmering text bars
 * and a pair of grey favourite and cart icons aligned to the end. The text bars are real Text
 * composables with a transparent colour, so the second bar's height follows the font rather than a
 * hard-coded value.
 */
package recommend

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import resource.ColorResources
import app.resources.ColorRes2 as ColorRes
import app.resources.StringIds
import app.ui.compose.AppStyles
import app.ui.compose.shimmerBrush

@Composable
fun RecommendProductCarouselLoading() {
    // One width drives the card column, the square image (130dp by 130dp) and the short second bar
    // (half of it, 65dp).
    val imageWidth = 130.dp

    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(ColorResources.white)),
        horizontalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        // There are always four cards, whatever later loads; the row scrolls if they overflow the
        // screen.
        items(4) {
            Column(
                verticalArrangement = Arrangement.Top,
                modifier = Modifier.width(imageWidth)
            ) {
                // The image placeholder is a square filled with the shimmer brush.
                Spacer(
                    modifier = Modifier
                        .size(imageWidth)
                        .background(shimmerBrush())
                )
                Spacer(modifier = Modifier.height(8.dp))
                Column(
                    verticalArrangement = Arrangement.Top,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // Both size modifiers are fixed (full width and 40dp), so the dummy text does
                    // not change the bar's size. The transparent colour hides the letters and
                    // leaves only the rounded, clipped shimmer background.
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(40.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .background(shimmerBrush()),
                        text = "AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA\n",
                        color = colorResource(id = ColorRes.transparent),
                        fontSize = AppStyles.dpToSp(14.dp),
                        maxLines = 2
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    // The second bar's width is half the card (65dp) but its height is unset, so
                    // it takes the height of one line of 14sp text; maxLines keeps the long string
                    // to that single line.
                    Text(
                        modifier = Modifier
                            .width(imageWidth / 2)
                            .clip(RoundedCornerShape(8.dp))
                            .background(shimmerBrush()),
                        text = "AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA",
                        color = colorResource(id = ColorRes.transparent),
                        fontSize = AppStyles.dpToSp(14.dp),
                        maxLines = 1
                    )

                    Spacer(modifier = Modifier.height(4.dp))

                    // 图标
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        modifier = Modifier.align(Alignment.End)
                    ) {
                        // The favourite glyph comes from a string resource drawn in the icon font,
                        // centred in a 32dp square by wrapContentHeight and TextAlign.Center.
                        Text(
                            text = stringResource(StringIds.icon_common_fav),
                            modifier = Modifier
                                .size(32.dp)
                                .wrapContentHeight(Alignment.CenterVertically),
                            fontFamily = AppStyles.iconFontFamily(),
                            fontSize = AppStyles.dpToSp(18.dp),
                            color = colorResource(ColorRes.cms_color_black_20),
                            textAlign = TextAlign.Center
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        // The cart glyph uses the same styling as the favourite icon and sits 4dp
                        // to its right; the pair is pushed to the column's end edge.
                        Text(
                            text = stringResource(StringIds.icon_cart),
                            modifier = Modifier
                                .size(32.dp)
                                .wrapContentHeight(Alignment.CenterVertically),
                            fontFamily = AppStyles.iconFontFamily(),
                            fontSize = AppStyles.dpToSp(18.dp),
                            color = colorResource(ColorRes.cms_color_black_20),
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }
    }
}

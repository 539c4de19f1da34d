/*
 * Draws a loading placeholder for the recommended product grid: six fixed-width cards laid out in
 * a flow row, each with a square image block, two text bars and two icon glyphs. The image block
 * and text bars are painted with shimmerBrush(). The text bars use transparent text, so only their
 * shimmering backgrounds show. No state is kept; the card width is recomputed from the screen
 * width on each composition.
 */
package recommend

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.resource.ColorResources
import app.resources.ColorRes2
import app.resources.StringIds
import app.ui.compose.AppStyles
import app.ui.compose.shimmerBrush

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun RecommendProductGridLoading() {
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp.toFloat()
    // Half the screen width minus 36dp, so two cards share a row with room to spare. For example,
    // a 360dp-wide screen gives (360 - 36) / 2 = 162dp per card.
    val itemWidth = ((screenWidth - 36) / 2).dp // 每列兩欄的寬度
    val loadingItems = 6 // 載入中時的占位數量
    // maxItemsInEachRow has no limit, so the card width alone decides how many cards fit per row.
    // At 360dp, two 162dp cards take 324dp and a third would not fit. SpaceEvenly then splits the
    // leftover 36dp into three 12dp gaps, and the six cards form three rows.
    FlowRow(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(ColorResources.white)),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalArrangement = Arrangement.Center,
        maxItemsInEachRow = Int.MAX_VALUE
    ) {
        // The card count is fixed and does not depend on how many products will later load.
        repeat(loadingItems) {
            Column(
                modifier = Modifier
                    .width(itemWidth),
                verticalArrangement = Arrangement.Top
            ) {
                // 圖片占位（方形）
                Spacer(
                    modifier = Modifier
                        .size(itemWidth)
                        .background(shimmerBrush())
                )
                // 文字與按鈕占位
                Spacer(modifier = Modifier.height(8.dp))
                // fillMaxWidth here fills the card's itemWidth, not the screen, so the text bars
                // line up with the image block above.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top
                ) {
                    // 商品名稱（兩行）
                    Text(
                        text = "AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA\n",
                        color = colorResource(ColorRes2.transparent),
                        fontSize = AppStyles.fontSize(14.dp),
                        maxLines = 2,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(40.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .background(shimmerBrush())
                    )
                    // Fixed vertical gaps keep the placeholder's layout steady however the shimmer
                    // is drawn.
                    Spacer(modifier = Modifier.height(4.dp))
                    // 價錢（單行）
                    Text(
                        text = "AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA",
                        color = colorResource(ColorRes2.transparent),
                        fontSize = AppStyles.fontSize(14.dp),
                        maxLines = 1,
                        modifier = Modifier
                            .width(100.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .background(shimmerBrush())
                    )
                    // The price bar's width is pinned at 100dp. Its height comes from one line of
                    // 14dp-sized text, because the long placeholder string is cut to a single
                    // line.
                    Spacer(modifier = Modifier.height(4.dp))
                    // 按鈕列
                    Row(
                        modifier = Modifier.align(Alignment.End),
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // 最愛按鈕
                        Text(
                            stringResource(StringIds.icon_common_fav),
                            modifier = Modifier
                                .size(32.dp)
                                .wrapContentHeight(Alignment.CenterVertically),
                            color = colorResource(ColorRes2.cms_color_black_20),
                            fontSize = AppStyles.fontSize(18.dp),
                            fontFamily = AppStyles.fontFamily(),
                            textAlign = TextAlign.Center
                        )
                        // Both icon cells are 32dp squares. wrapContentHeight centres each glyph
                        // vertically inside its square, and the Row is pushed to the card's end
                        // edge by align(Alignment.End).
                        Spacer(modifier = Modifier.width(4.dp))
                        // 購物車按鈕
                        Text(
                            stringResource(StringIds.icon_cart),
                            modifier = Modifier
                                .size(32.dp)
                                .wrapContentHeight(Alignment.CenterVertically),
                            color = colorResource(ColorRes2.cms_color_black_20),
                            fontSize = AppStyles.fontSize(18.dp),
                            fontFamily = AppStyles.fontFamily(),
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }
    }
}

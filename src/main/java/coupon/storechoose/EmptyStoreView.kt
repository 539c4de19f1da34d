/*
 * Draws the placeholder for an empty store search as one column: an illustration, a no-result
 * message, then a smaller hint. Children stack from the top and are centered horizontally, and the
 * caller's modifier decides the column's size and position.
 */
package coupon.storechoose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.compose.textSize
import app.resource.DrawableIds
import app.resources.ColorRes2
import coupon.util.CouponStrings

@Composable
fun EmptyStoreView(
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        // The 90dp top padding pushes the illustration down from the column's top. The width is
        // fixed at 160dp, and ContentScale.Fit keeps the image's aspect ratio inside that width.
        Image(
                painterResource(DrawableIds.no_result), modifier = Modifier
                .padding(top = 90.dp)
                .width(160.dp), contentDescription = "CouponStoreChooseEmptyView", contentScale = ContentScale.Fit
        )
        // This is the main message: 16 text size, 8dp below the image.
        Text(
                text = stringResource(CouponStrings.coupon_store_selector_search_no_result), color = colorResource(ColorRes2.cms_color_black_20), fontSize = textSize(16.dp), modifier = Modifier.padding(top = 8.dp)
        )
        // This is the secondary hint: 12 text size, 5dp below the message.
        Text(
                text = stringResource(CouponStrings.coupon_store_selector_search_hint), color = colorResource(ColorRes2.cms_color_black_40), fontSize = textSize(12.dp), modifier = Modifier.padding(top = 5.dp)
        )
    }
}

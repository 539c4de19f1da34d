/*
 * Shows an empty state for a coupon list as a top-aligned, horizontally centered column: an
 * illustration, a title, a hint line and a primary button. The button only forwards the caller's
 * onClick, so the caller decides what a tap does.
 */
package coupon.ui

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
import app.resource.DrawableIds
import app.resources.ColorRes2
import app.ui.compose.PrimaryBtn
import app.ui.compose.fontSize
import coupon.util.CouponStrings

@Composable
fun MyCouponEmptyView(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The width is fixed at 160dp and ContentScale.Fit scales the drawable to fit inside it
        // without cropping; the 40dp top padding spaces it from the top of the column.
        Image(
            painter = painterResource(DrawableIds.no_coupon),
            contentDescription = "CouponListEmptyView",
            modifier = Modifier.padding(top = 40.dp).width(160.dp),
            contentScale = ContentScale.Fit,
        )

        Text(
            stringResource(CouponStrings.my_coupon_empty_title),
            modifier = Modifier.padding(top = 8.dp),
            color = colorResource(ColorRes2.cms_color_black),
            fontSize = fontSize(15.dp),
        )

        // The hint uses its own color resource and a 14 size, one step below the title's 15, with
        // 4dp above and below before the button.
        Text(
            stringResource(CouponStrings.my_coupon_empty_hint),
            modifier = Modifier.padding(top = 4.dp, bottom = 4.dp),
            color = colorResource(ColorRes2.cms_color_black_20),
            fontSize = fontSize(14.dp),
        )

        // The first two arguments are two separate Modifiers passed by position, 12dp on all sides
        // and 8dp horizontal, so their order has to match the order of PrimaryBtn's parameters.
        PrimaryBtn(
            Modifier.padding(12.dp),
            Modifier.padding(horizontal = 8.dp),
            text = stringResource(CouponStrings.my_coupon_empty_button),
            textSize = fontSize(15.dp),
            onClick = onClick,
        )
    }
}

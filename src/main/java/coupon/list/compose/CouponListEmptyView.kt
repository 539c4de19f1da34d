/*
 * Renders the placeholder shown when a coupon list has nothing to display: an illustration, a
 * title line and a primary button. A tap on the button is forwarded to the caller's onClick. The
 * composable holds no state, and the caller supplies the outer modifier and decides what the
 * button does.
 */
package coupon.list.compose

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
import app.ui.compose.AppStyles
import app.ui.compose.PrimaryBtn
import app.resources.ColorRes2
import coupon.util.CouponStrings
import app.resource.DrawableIds

@Composable
fun showEmptyView(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // Children stack from the top and are centred horizontally, so the 160dp image, the text and
    // the button line up on one axis whatever width the modifier gives.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            modifier = Modifier
                .padding(top = 40.dp)
                .width(160.dp),
            painter = painterResource(id = DrawableIds.no_coupon),
            contentDescription = "CouponListEmptyView",
            contentScale = ContentScale.Fit,
        )
        Text(
            modifier = Modifier
                .padding(top = 8.dp, bottom = 4.dp),
            text = stringResource(id = CouponStrings.coupon_list_empty_title),
            color = colorResource(id = ColorRes2.cms_color_black),
            fontSize = AppStyles.dpToSp(15.dp),
        )
        // The button only forwards onClick, so with the default empty lambda a tap does nothing.
        PrimaryBtn(
            modifier = Modifier
                .padding(12.dp),
            textModifier = Modifier
                .padding(horizontal = 8.dp),
            text = stringResource(id = CouponStrings.coupon_list_empty_go_to_collected_button),
            textSize = AppStyles.dpToSp(15.dp),
            onClick = onClick,
        )
    }
}

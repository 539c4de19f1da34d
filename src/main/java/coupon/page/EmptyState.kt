/*
 * Shows a centred hint text above a primary button whose tap runs the caller's callback. The
 * callback defaults to a no-op, so the screen can be placed without a handler.
 */
package coupon.page

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources.ColorRes2
import app.ui.compose.AppStyles
import app.ui.compose.PrimaryBtn
import coupon.util.CouponStrings

/**
 * A coupon centre tab a guest cannot see (my coupons, history): the log-in hint and a button that
 * opens the login page ([onLoginClick]).
 */
@Composable
fun EmptyState(modifier: Modifier = Modifier, onLoginClick: () -> Unit = {}) {
    // The caller's modifier is applied first and then filled to the whole space, and the children
    // are centred on both axes.
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(CouponStrings.coupon_main_login_hint),
            modifier = Modifier.padding(16.dp),
            color = colorResource(ColorRes2.cms_color_black_20),
            fontSize = AppStyles.dpToSp(14.dp),
        )
        // The outer 12 dp padding spaces the button from the hint, while textModifier adds 8 dp on
        // each side of its label.
        PrimaryBtn(
            modifier = Modifier.padding(12.dp),
            textModifier = Modifier.padding(horizontal = 8.dp),
            text = stringResource(CouponStrings.coupon_main_login_button),
            onClick = onLoginClick,
        )
    }
}

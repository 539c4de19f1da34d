/*
 * Draws a coupon spacer with 12dp horizontal padding, 2dp above and 6dp below, and is called as a
 * composable through invoke.
 */
package coupon.page

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coupon.main.compose.CouponSpacer

internal object CouponPageItemContent {
  @Composable
  operator fun invoke() {
    CouponSpacer(modifier = Modifier.padding(start = 12.dp, top = 2.dp, end = 12.dp ,bottom = 6.dp))
  }
}

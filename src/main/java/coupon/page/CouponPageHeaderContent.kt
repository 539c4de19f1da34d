/*
 * Header slot for the coupon page, called like a composable function.
 */
package coupon.page

import androidx.compose.runtime.Composable

internal object CouponPageHeaderContent {
  // Renders nothing.
  @Composable
  operator fun invoke() {
  }
}

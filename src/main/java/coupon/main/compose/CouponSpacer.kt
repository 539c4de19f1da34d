/*
 * Draws an empty full-width gap one dp tall; the caller's modifier goes first in the chain, so its
 * own padding or background wraps it.
 */
package coupon.main.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The gap between two coupon rows (CouponPageItemContent). */
@Composable
fun CouponSpacer(modifier: Modifier = Modifier) {
    Spacer(modifier.fillMaxWidth().height(1.dp))
}

/*
 * Draws a full-width yellow alert banner whose message depends on the sold-out status, and draws
 * nothing at all when nothing is sold out.
 */
package cyletix

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources.ColorRes
import app.shoppingcart.service.StringResourceIds
import app.ui.compose.dpToSp
import stockstatus.SoldOutStatus

@Composable
fun StepGiftStockAlert(modifier: Modifier = Modifier, soldOutStatus: SoldOutStatus) {
    if (soldOutStatus == SoldOutStatus.NoSoldOut) {
        return
    }
    // The background color is read through the current Context, while the text color comes from
    // colorResource.
    Box(
        modifier = modifier
            .background(Color(LocalContext.current.getColor(ColorRes.cms_color_regularYellow)))
            .fillMaxWidth()
            .padding(horizontal = 22.5.dp, vertical = 10.dp)
    ) {
        // All and Partial each pick their own alert string; any other status still draws the
        // banner, but with empty text. The 12 dp font size is converted to sp through dpToSp.
        Text(
            text = when (soldOutStatus) {
                SoldOutStatus.All -> stringResource(StringResourceIds.shopping_cart_promotion_gift_selector_stock_alert1)
                SoldOutStatus.Partial -> stringResource(StringResourceIds.shopping_cart_promotion_gift_selector_stock_alert2)
                else -> ""
            },
            color = colorResource(ColorRes.cms_color_black),
            fontSize = 12.dp.dpToSp()
        )
    }
}

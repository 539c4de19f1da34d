/*
 * Draws a gift entry that is display-only: a top-aligned thumbnail with its badge, followed by the
 * sale-page title in a column that fills the rest of the row. The text color comes from app
 * resources, read through the current Android context.
 */
package app.shoppingcart.cyletix

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.resources.ColorRes
import app.ui.compose.AppStyles
import cyletix.CyleTixImage
import uimodel.GiftSelectorItem.GiftSalePageItem

/**
 * Given padding of 12dp plus a width of 90dp, the image takes up 102dp from the start edge. The
 * column then adds 8dp of start padding, so the title begins 110dp in.
 */
@Composable
fun NoInteractionGiftItem(
    modifier: Modifier = Modifier,
    gift: GiftSalePageItem
) {

    // The context is needed only to turn the color resource into a Compose Color.
    val context = LocalContext.current
    // With IntrinsicSize.Max, the row is as tall as its tallest child. The image alone asks for 12
    // + 90 + 12 = 114dp, so the fillMaxSize column stretches to at least that height.
    androidx.compose.foundation.layout.Row(
        modifier = modifier
            .height(IntrinsicSize.Max)
    ) {

        // image
        CyleTixImage(
            modifier = Modifier
                .padding(
                    start = 12.dp,
                    top = 12.dp,
                    bottom = 12.dp,
                )
                .align(Alignment.Top)
                .width(90.dp)
                .height(90.dp),
            imageUrl = gift.salePageUrl,
            badge = gift.badgeInfo
        )

        // content
        Column(
            modifier = Modifier
                .align(Alignment.Top)
                .padding(
                    start = 8.dp,
                    top = 12.dp,
                    end = 12.dp,
                    bottom = 12.dp
                )
                .fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            // Name
            Text(
                text = gift.salePageTitle,
                modifier = Modifier
                    .align(Alignment.Start),
                color = Color(context.getColor(ColorRes.cms_text_default_color)),
                fontSize = AppStyles.fontSize(14.dp)
            )

        }

    }
}

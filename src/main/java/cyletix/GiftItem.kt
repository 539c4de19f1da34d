/*
 * Renders one gift row: a checkbox icon, the gift image and a column holding the title and, when
 * selected, a quantity picker. Everything shown is read from the GiftSalePageItem, and every tap
 * or picker change goes to GiftActions, which defaults to a no-op whose quantity result is 0. The
 * row keeps no state of its own, so the checkbox and quantity change only when the caller
 * recomposes with an updated item.
 */
package cyletix

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.shoppingcart.service.DrawableIds
import app.ui.compose.AppStyles
import app.resources.ColorRes2
import uimodel.GiftSelectorItem.GiftSalePageItem

/**
 * Gift item in the gift selector.
 *
 * Layout: [Checkbox] [CyleTixImage(90dp x 90dp)] [Title + NumberPicker].
 */

@Composable
fun GiftItem(
    modifier: Modifier = Modifier,
    gift: GiftSalePageItem,
    actions: GiftActions = GiftActions.GiftActionsHolder.NoOp
) {
    // Needed to resolve the title's color resource through getColor.
    val context = LocalContext.current
    // IntrinsicSize.Max makes the row as tall as its tallest child, at least the 90dp image plus
    // 24dp vertical padding, so the column's SpaceBetween pushes the picker to the bottom of that
    // height.
    Row(
        modifier = modifier.height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.Start,
    ) {
        // Checkbox — 3-state drawable + tap selection toggle
        Icon(
            painter = when {
                // The badge check comes first, so a badged gift shows the disabled icon even when
                // selected, while the tap handler below still fires.
                gift.badgeInfo.visible -> painterResource(DrawableIds.icon_new_checkbox_disabled)
                // The tap sends the negated enableSelectedQty, so the caller decides whether the
                // toggle takes effect.
                gift.enableSelectedQty -> painterResource(DrawableIds.icon_new_checkbox_selected)
                else -> painterResource(DrawableIds.icon_new_checkbox_default)
            },
            contentDescription = "CyleTixCheckBox",
            modifier = Modifier
                .padding(15.dp)
                .size(24.dp)
                .align(Alignment.CenterVertically)
                .clickable { actions.onSelectionChanged(gift.index, gift.promotionTag, !gift.enableSelectedQty) },
            tint = Color.Unspecified
        )
        // Item image — 90dp
        CyleTixImage(
            Modifier.padding(horizontal = 0.dp, vertical = 12.dp)
                .align(Alignment.Top).width(90.dp).height(90.dp),
            gift.salePageUrl,
            gift.badgeInfo)
        // Text column: title + quantity picker (quantity only visible when selected)
        Column(
            modifier = Modifier
                .align(Alignment.Top)
                .padding(start = 8.dp,top = 12.dp, end = 12.dp, bottom = 12.dp)
                .fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
         ) {
            // Color comes from the Android resource, not the Compose theme.
            Text(
                gift.salePageTitle,
                modifier = Modifier.align(Alignment.Start),
                color = Color(context.getColor(ColorRes2.cms_text_default_color)),
                fontSize = AppStyles.textSize(14.dp),
            )
            // When the gift is not selected, no picker is composed at all.
            if (gift.enableSelectedQty) {
                // Each picked count goes to getGiftQuantity with the gift's index and promotion
                // tag, while value and max stay as the item supplies them.
                NumberPicker(value = gift.selectedQty, max = gift.canSelectQty, setNumber = {
                    count -> actions.getGiftQuantity(gift.index, count, gift.promotionTag)
                }, modifier = Modifier.align(Alignment.End))
            }
        }
    }
}

/*
 * Renders one gift product as a white row holding a checkbox icon, a 90dp image and a title
 * column, with one SkuItem per product option stacked beneath it. The composable keeps no state of
 * its own: selection, availability and options are all read from the passed GiftProduct. Every tap
 * or count change is forwarded to GiftActions with the gift's id and code. The screen changes only
 * when the caller recomposes with an updated GiftProduct.
 */
package cyletix

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.compose.AppStyles
import giftmodel.GiftData.GiftProduct
import icons.R.drawable.icon_new_checkbox_default
import icons.R.drawable.icon_new_checkbox_disabled
import icons.R.drawable.icon_new_checkbox_selected
import theme.R.color.cms_color_regularBlue
import theme.R.color.cms_color_white
import theme.R.color.cms_text_default_color

@Composable
fun ProductItem(
    modifier: Modifier = Modifier,
    gift: GiftProduct,
    actions: GiftActions = GiftActions.GiftActionsHolder.NoOp,
) {
    val context = LocalContext.current
    // animateContentSize lets the block's height animate when the option rows or the re-select
    // label appear or disappear after a recomposition.
    Column(
        modifier = Modifier.animateContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The caller's modifier is applied to this row, not to the outer Column. IntrinsicSize.Max
        // bounds the row to its tallest child, so the text column's fillMaxSize and SpaceBetween
        // spread over that height and do not grow without limit.
        Row(
            modifier = modifier
                .background(color = Color(context.getColor(cms_color_white)))
                .height(IntrinsicSize.Max),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            val checkBoxPainter = when {
                // When availability.visible is true, the disabled icon is shown whatever
                // isSelected holds. Only otherwise does isSelected choose between the selected and
                // default icons.
                gift.availability.visible -> painterResource(id = icon_new_checkbox_disabled)
                else -> if (gift.isSelected) painterResource(id = icon_new_checkbox_selected) else painterResource(
                    id = icon_new_checkbox_default
                )
            }
            Icon(
                painter = checkBoxPainter,
                contentDescription = "CyleTixCheckBox",
                modifier = Modifier
                    .padding(15.dp)
                    .size(24.dp)
                    .align(alignment = Alignment.CenterVertically)
                    .clickable {
                        // This asks for the inverse of the current selection. The icon switches
                        // only after the caller passes a GiftProduct with isSelected updated.
                        actions.onSelectionChanged(gift.id, gift.code, !gift.isSelected)
                    },
                tint = Color.Unspecified
            )
            // The image gets the gift's availability along with its URL, so CyleTixImage can draw
            // the image according to that state.
            CyleTixImage(
                Modifier
                    .padding(vertical = 12.dp)
                    .align(alignment = Alignment.Top)
                    .width(90.dp)
                    .height(90.dp), gift.imageUrl,
                gift.availability
            )
            Column(
                modifier = Modifier
                    .align(alignment = Alignment.Top)
                    .padding(start = 8.dp, top = 12.dp, end = 12.dp, bottom = 12.dp)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = gift.title,
                    modifier = Modifier.align(Alignment.Start),
                    color = Color(context.getColor(cms_text_default_color)),
                    fontSize = AppStyles.textSize(14.dp),
                )
                // The label is added only while the gift is selected.
                if (gift.isSelected) {
                    Text(
                        text = "再選一件",
                        modifier = Modifier
                            .align(alignment = Alignment.End)
                            .padding(8.dp)
                            .clickable {
                                // Unlike the checkbox, this always passes true. Tapping the label
                                // therefore requests selection again instead of toggling it off.
                                actions.onSelectionChanged(gift.id, gift.code, true)
                            },
                        color = Color(context.getColor(cms_color_regularBlue)),
                        textAlign = TextAlign.End
                    )
                }
            }
        }

        // The callbacks capture both the gift and the option. Note the argument order:
        // resolveGiftCount takes the gift id, count, option id and then code, while onItemClicked
        // takes the gift id, option id and then code.
        gift.options.forEach {
            SkuItem(
                Modifier.fillMaxWidth(),
                sku = it,
                onValueChange = { count ->
                    actions.resolveGiftCount(gift.id, count, it.id, gift.code)
                },
                onClick = {
                    actions.onItemClicked(gift.id, it.id, gift.code)
                }
            )
        }
    }
}

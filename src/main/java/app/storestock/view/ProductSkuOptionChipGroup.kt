/*
 * Draws one option level as chips 8 dp apart, one chip for each option, in the group's order. The
 * border and the text take the dark colour when the option's isSelected is true and the lighter
 * one otherwise. A tap passes the tapped option to selectSku and changes nothing here, so a chip
 * shows a new choice only after the caller passes in a group with updated flags.
 */
package app.storestock.view

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.option.OptionItem
import app.resources.ColorRes
import app.sku.ProductSkuOptionGroup
import app.ui.compose.AppStyles
import app.ui.compose.ChipVerticalGrid

/** One option level's options as chips (the chosen one outlined dark); a tap chooses the option ([selectSku]). */
@Composable
fun ProductSkuOptionChipGroup(optionGroup: ProductSkuOptionGroup, selectSku: (OptionItem) -> Unit) {
    ChipVerticalGrid(spacing = 8.dp) {
        optionGroup.options.forEach { option ->
            Surface(
                modifier = Modifier.clickable { selectSku(option) },
                shape = RoundedCornerShape(5.dp),
                color = Color.White,
                border = BorderStroke(
                    1.dp,
                    colorResource(if (option.isSelected) ColorRes.cms_color_black else ColorRes.cms_color_black_40),
                ),
            ) {
                // The padding sits inside the clickable Surface, so taps on the whole padded chip
                // count, not only on the text.
                Text(
                    text = option.name,
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                    color = colorResource(if (option.isSelected) ColorRes.cms_color_black else ColorRes.cms_color_black_40),
                    fontSize = AppStyles.fontSize(14.dp),
                )
            }
        }
    }
}

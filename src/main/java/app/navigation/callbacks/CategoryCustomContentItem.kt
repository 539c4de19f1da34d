/*
 * Draws the brand-recommend cell of the category grid as one text, styled from the
 * CmsAdapter.SECOND_NO_CHILD entry.
 */
package app.navigation.callbacks

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resource.ColorResources
import resource.StringResources
import app.ui.compose.AppStyles

@Composable
fun LazyGridItemScope.CategoryCustomContentItem(
    modifier: Modifier,
) {
    // The text color resource, font size and font weight all come from this entry, not from any
    // parameter.
    val data = CmsAdapter.SECOND_NO_CHILD

    // The background is applied before the padding, so the selected color also fills the 10dp side
    // insets and the 12dp top and bottom insets.
    val itemModifier = modifier
        .background(colorResource(ColorResources.sidebar_item_selected_background))
        .padding(horizontal = 10.dp, vertical = 12.dp)
    Text(
        text = stringResource(StringResources.sidebar_brand_recommend),
        modifier = itemModifier,
        color = colorResource(data.textColorRes),
        fontSize = AppStyles.fontSize(data.fontSize),
        fontWeight = data.fontWeight,
    )
}

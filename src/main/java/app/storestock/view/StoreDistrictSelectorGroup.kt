/*
 * Renders a row of two dropdown-style boxes, one for city and one for area, each showing the title
 * of its selected entry or a placeholder. Taps are reported through onFilterClick with the box's
 * DistrictType, and the caller decides what happens next. The group disables the area box while
 * the city list has a selected entry with id -99. Neither composable holds state: what is shown
 * comes only from the StoreDistrictItem lists passed in, so it changes only when the caller
 * supplies new data.
 */
package app.storestock.view

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resource.StringResources
import app.resources.ColorRes2
import app.resources.StringIds
import app.store.model.DistrictType
import app.store.model.StoreDistrictItem
import app.store.model.StoreDistrictWrapper
import app.ui.compose.AppStyles

/**
 * Draws one selector box. The selected flag enables the box rather than marking a choice: false
 * turns off the click and swaps the white background for a darker one, while the title still
 * follows the list.
 */
@Composable
fun StoreDistrictSelector(
    districtType: DistrictType,
    storeDistrictInfo: List<StoreDistrictItem>,
    modifier: Modifier,
    onFilterClick: (districtType: DistrictType) -> Unit,
    selected: Boolean = true,
) {
    // find returns the first entry flagged isSelected, so if several are flagged only the first
    // title shows; with none flagged or an empty list, item is null and the placeholder is used.
    val item = storeDistrictInfo.find { it.isSelected }

    val background = if (selected) {
        Color.White
    } else {
        colorResource(ColorRes2.cms_color_black_865)
    }

    Surface(
        modifier = modifier
            .clickable(enabled = selected) { onFilterClick(districtType) },
        shape = RoundedCornerShape(5.dp),
        color = background,
        border = BorderStroke(1.dp, colorResource(ColorRes2.cms_color_black_40))
    ) {
        Row(
            modifier = Modifier.padding(10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = item?.title ?: when (districtType) {
                    DistrictType.CITY -> stringResource(StringResources.store_stock_select_city_placeholder)
                    DistrictType.AREA -> stringResource(StringResources.store_stock_select_area_placeholder)
                },
                color = if (item != null) {
                    colorResource(ColorRes2.cms_color_black)
                } else {
                    colorResource(ColorRes2.cms_color_black_40)
                },
                fontSize = AppStyles.fontSize(14.dp)
            )
            // SpaceBetween pushes this second text to the far end of the row, and only this text
            // uses AppStyles.fontFamily().
            Text(
                text = stringResource(StringIds.icon_common_down_tiny),
                color = colorResource(ColorRes2.cms_color_black_40),
                fontSize = AppStyles.fontSize(20.dp),
                fontFamily = AppStyles.fontFamily()
            )
        }
    }
}

/**
 * Gives each selector weight 1f, so they split the width left after the 16 dp gap equally; both
 * send taps to the same onFilterClick.
 */
@Composable
fun StoreDistrictSelectorGroup(storeDistrictInfo: StoreDistrictWrapper, onFilterClick: (districtType: DistrictType) -> Unit, ) {

    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Example: a cityList whose id -99 entry has isSelected true gives false, which disables
        // the area box; an empty cityList, or one where that entry is unselected, gives true.
        val hasCitySelected = storeDistrictInfo.cityList.find { it.id == -99 && it.isSelected } == null

        StoreDistrictSelector(
            districtType = DistrictType.CITY,
            storeDistrictInfo = storeDistrictInfo.cityList,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            onFilterClick = onFilterClick
        )
        StoreDistrictSelector(
            districtType = DistrictType.AREA,
            storeDistrictInfo = storeDistrictInfo.areaOfCityList,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            onFilterClick = onFilterClick,
            // Area selection is enabled only while the "all" city entry (-99) is not selected
            selected = hasCitySelected,
        )
    }
}

/*
 * Shows a scrollable list of district rows taken from the wrapper for the requested district type,
 * with a divider under each row. The composable keeps no state except the scroll position. Which
 * row is chosen comes from each item's isSelected, and a tap only reports the row and closes the
 * sheet.
 */
package view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.resources.ColorRes
import app.store.model.DistrictType
import app.store.model.StoreDistrictItem
import app.store.model.StoreDistrictWrapper

/**
 * The store-stock query's district sheet: the cities, or the chosen city's areas ([type]), the chosen
 * one in bold. A tap hands the row to [onSelect], then closes the sheet ([onDismiss]).
 */
@Composable
fun StoreDistrictBottomSheet(
    storeDistrictInfo: StoreDistrictWrapper,
    type: DistrictType,
    onSelect: (DistrictType, StoreDistrictItem) -> Unit,
    onDismiss: () -> Unit,
) {
    // Any type other than CITY picks areaOfCityList. An empty list draws an empty column.
    val items = if (type == DistrictType.CITY) storeDistrictInfo.cityList else storeDistrictInfo.areaOfCityList
    Column(modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
        items.forEach { item ->
            Text(
                text = item.title,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // onSelect runs before onDismiss, so the caller has the chosen row and its
                        // type before the sheet is asked to close.
                        onSelect(type, item)
                        onDismiss()
                    }
                    .padding(16.dp),
                color = colorResource(ColorRes.cms_color_black),
                fontSize = app.ui.compose.AppStyles.fontSize(14.dp),
                fontWeight = if (item.isSelected) FontWeight.Bold else FontWeight.Normal,
            )
            // Every row gets a divider, including the last one.
            Divider(color = colorResource(ColorRes.cms_color_black_865))
        }
    }
}

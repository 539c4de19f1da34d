package storestockview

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
import app.cityarea.CityAreaViewModel
import app.resources.ColorRes
import app.store.model.DistrictType
import app.ui.compose.AppStyles
import com.torlanix.storestock.StoreDistrictSelectFunction

/**
 * The store-stock query's district sheet: the cities, or the chosen city's areas (the view model's
 * storeDistrictTypeState), the chosen one in bold. A tap chooses the row in the view model, then [onDismiss].
 */
@Composable
fun StoreDistrictMenuContent(viewModel: CityAreaViewModel, onDismiss: () -> Unit) {
    val type = viewModel.storeDistrictTypeState.value
    val wrapper = viewModel.selectionState.value
    val items = if (type == DistrictType.CITY) wrapper.cityList else wrapper.areaOfCityList
    val select = StoreDistrictSelectFunction(viewModel)
    Column(modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
        items.forEach { item ->
            Text(
                text = item.title,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        select(type, item)
                        onDismiss()
                    }
                    .padding(16.dp),
                color = colorResource(ColorRes.cms_color_black),
                fontSize = AppStyles.fontSize(14.dp),
                fontWeight = if (item.isSelected) FontWeight.Bold else FontWeight.Normal,
            )
            Divider(color = colorResource(ColorRes.cms_color_black_865))
        }
    }
}

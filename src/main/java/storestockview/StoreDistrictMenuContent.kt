package storestockview

import androidx.compose.runtime.Composable
import app.cityarea.CityAreaViewModel
import com.torlanix.storestock.StoreDistrictSelectFunction
import view.StoreDistrictBottomSheet

/**
 * The store-stock query's district sheet: the cities, or the chosen city's areas (the view model's
 * storeDistrictTypeState), the chosen one in bold. A tap chooses the row in the view model, then [onDismiss].
 */
@Composable
fun StoreDistrictMenuContent(viewModel: CityAreaViewModel, onDismiss: () -> Unit) {
    StoreDistrictBottomSheet(
        viewModel.storeDistrictInfoState.value,
        viewModel.storeDistrictTypeState.value,
        StoreDistrictSelectFunction(viewModel),
        onDismiss,
    )
}

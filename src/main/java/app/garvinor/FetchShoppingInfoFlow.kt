package app.garvinor

import app.salepage.ServiceType
import kotlinx.coroutines.CoroutineScope

/**
 * The shopping-price fetch GarviNorView starts for a service type: the view model's
 * [ShoppingPriceViewModel.fetchShoppingInfo] (price and last order, errors reported when [logErrors]).
 */
class FetchShoppingInfoFlow(
    private val logErrors: Boolean,
    private val viewModel: ShoppingPriceViewModel,
    private val serviceType: ServiceType,
) {
    operator fun invoke(scope: CoroutineScope) {
        viewModel.fetchShoppingInfo(logErrors, serviceType)
    }
}

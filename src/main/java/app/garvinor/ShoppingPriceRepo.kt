package app.garvinor

import app.api.continuation.WebApiClient
import app.salepage.ServiceType
import app.settings.AppConfig
import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ShoppingPriceRepo() {

    fun fetchShoppingPrice(serviceType: ServiceType): Flow<BigDecimal> = flow {
        val result =
            WebApiClient.webApiService.getCurrentShoppingPrice(
                AppConfig.getMinAppVersion(),
                serviceType.value
            )
        // A missing body, data block or price becomes zero, which the view model treats as "hide
        // the price".
        emit(result.body()?.data?.price ?: BigDecimal.ZERO)
    }

    // Tells whether the cart button should go straight to quick checkout: the member has an order of this service type
    fun fetchHasLastOrder(serviceType: ServiceType): Flow<Boolean> = flow {
        FetchHasLastOrderFlow(serviceType)(this)
    }
}

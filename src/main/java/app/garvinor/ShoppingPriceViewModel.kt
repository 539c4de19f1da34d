/*
 * Loads a service type's price and last-order flag as two flows, combines them in viewModelScope
 * and posts the outcome to lazily created LiveData holders. A zero price only hides the price; any
 * other price posts the price, a checkout action and visibility true. Failures reach ErrorHandler
 * only when logErrors is set.
 */
package app.garvinor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.errorhandling.ErrorHandler
import app.lifecycle.gate.MutableLiveData2
import app.salepage.ServiceType
import java.math.BigDecimal
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class ShoppingPriceViewModel(
    private val repo: ShoppingPriceRepo = ShoppingPriceRepo(),
) : ViewModel() {

    var request: ServiceType? = null
    val isPriceVisible = lazy { MutableLiveData2<Boolean>() }
    val priceLiveData = lazy { MutableLiveData2<BigDecimal>() }
    val actionLiveData = lazy { MutableLiveData2<CheckoutAction>() }
    val infoLiveData = lazy { MutableLiveData2<GoToShoppingCart>() }
    val errorLiveData = lazy { MutableLiveData2<Any>() }
    var isEnabled = true
    fun fetchShoppingInfo(logErrors: Boolean, serviceType: ServiceType) {
        viewModelScope.launch {
            try {
                isEnabled = false
                val priceFlow = repo.fetchShoppingPrice(serviceType)
                val hasLastOrderFlow = repo.fetchHasLastOrder(serviceType)

                // The lambda runs only once both flows have emitted, and again on each later
                // emission; collect() drives it.
                priceFlow.combine(hasLastOrderFlow) { price: BigDecimal, hasLastOrder ->
                    if (price.compareTo(BigDecimal.ZERO) == 0) {
                        isPriceVisible.value.postValue(false)
                    } else {
                        priceLiveData.value.postValue(price)
                        // A member with an earlier order of this type gets QuickCheckout.
                        actionLiveData.value.postValue(if (hasLastOrder) CheckoutAction.QuickCheckout else CheckoutAction.GoToCart)
                        isPriceVisible.value.postValue(true)
                    }
                }.collect()
            } catch (e: Throwable) {
                // Otherwise the error is dropped silently.
                when {
                    logErrors -> ErrorHandler.handleError(e)
                }
            } finally {
                // Reset in finally so isEnabled returns to true after success, failure or cancellation.
                isEnabled = true
            }
        }

    }

    enum class CheckoutAction {
        GoToCart, QuickCheckout
    }
}

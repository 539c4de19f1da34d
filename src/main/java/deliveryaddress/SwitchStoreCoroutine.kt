package deliveryaddress

import app.errorhandling.ErrorHandler
import app.livedata.refreshLiveData
import kotlinx.coroutines.delay

internal class SwitchStoreCoroutine(
    private val handleErrors: Boolean,
    private val viewModel: DeliveryViewModel,
    private val address: String,
    private val retailStoreId: Int,
) {
    suspend fun execute() {
        try {
            // Waits 200 ms before signalling the switch and starting the store change.
            delay(200)
            // Fires the switch-store event first, then starts the confirm step in a new coroutine.
            viewModel.switchStore.refreshLiveData()
            viewModel.switchDeliveryRetailStore(address = address, retailStoreId = retailStoreId)
        } catch (fail: Throwable) {
            if (handleErrors) {
                ErrorHandler.handleError(fail)
            }
        }
    }
}

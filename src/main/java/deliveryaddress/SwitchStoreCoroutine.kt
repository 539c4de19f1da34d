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
            // Waits 200 ms before starting the store change.
            delay(200)
            // Runs the confirm step to its end, then fires the switch-store event: the retail store list popup
            // closes on it, which clears its view model and would cancel a confirm still waiting for the server.
            viewModel.switchDeliveryRetailStore(address = address, retailStoreId = retailStoreId).join()
            viewModel.switchStore.refreshLiveData()
        } catch (fail: Throwable) {
            if (handleErrors) {
                ErrorHandler.handleError(fail)
            }
        }
    }
}

/*
 * Loads the member's saved locations into addressBookList; on failure the list stays as it was,
 * and the error reaches ErrorHandler only when handleErrors is set.
 */
package deliveryaddress

import app.errorhandling.ErrorHandler

internal class AddressBooksLoader(
    private val handleErrors: Boolean,
    private val viewModel: DeliveryViewModel
) {
    suspend fun execute() {
        try {
            viewModel.addressBookList.value = viewModel.repo.fetchMemberLocations().toMutableList()
        } catch (fail: Throwable) {
            if (handleErrors) {
                ErrorHandler.handleError(fail)
            }
        }
    }
}

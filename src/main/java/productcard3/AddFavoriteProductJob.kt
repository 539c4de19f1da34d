/*
 * Adds one product to the favorites through the repository, refreshes that card's favorite
 * checkbox, then posts the add-favorite toast text as an event under productId. Any failure other
 * than cancellation posts the repository's data error message under failureKey instead.
 */
package productcard3

import app.errorhandling.handleError
import product.card.AddToCartResult
import resource.StringResources
import kotlin.coroutines.cancellation.CancellationException

class AddFavoriteProductJob(
    private val logErrors: Boolean,
    private val viewModel: ProductCardViewModel,
    private val productId: Int,
    private val failureKey: Int
) {
    suspend fun execute() {
        runCatching {
            viewModel.repository.addFavoriteProduct(productId)
            viewModel.refreshFavoriteState(productId)
            viewModel.events.updateValue(
                productId,
                AddToCartResult.Failure(
                    message = viewModel.repository.context.getString(StringResources.toast_favorite_add_success)
                )
            )
        }.onFailure { error ->
            if (error is CancellationException) throw error
            // Logging is optional, but the error event below is posted either way.
            if (logErrors) {
                error.handleError()
            }
            viewModel.events.updateValue(
                failureKey,
                AddToCartResult.Failure(
                    message = viewModel.repository.getDataErrorMessage()
                )
            )
        }
    }
}

/*
 * Removes a product from favorites through the view model's repository, refreshes that product's
 * favorite state, and puts the favorite-cancel message into the view model's events under the
 * product id. Any failure other than cancellation is logged when logErrors is set and reported
 * under errorMessageId with the repository's data-error message.
 */
package productcard3

import app.errorhandling.ErrorHandler
import app.resource.StringResources
import product.card.AddToCartResult
import kotlin.coroutines.cancellation.CancellationException

internal class RemoveFavoriteProductAction(
    private val logErrors: Boolean,
    private val viewModel: ProductCardViewModel,
    private val productId: Int,
    private val errorMessageId: Int,
) {
    suspend operator fun invoke() {
        try {
            viewModel.repository.removeFavoriteProduct(productId)
            viewModel.refreshFavoriteState(productId)
            // The success message is also wrapped as AddToCartResult.Failure, carrying the
            // favorite-cancel text.
            viewModel.mutableEvents.updateValue(
                productId,
                AddToCartResult.Failure(
                    viewModel.repository.context.getString(StringResources.toast_favorite_cancel),
                ),
            )
        } catch (e: Throwable) {
            // Rethrown so coroutine cancellation still propagates instead of being reported as an
            // error.
            if (e is CancellationException) throw e
            if (logErrors) {
                ErrorHandler.handleError(e)
            }
            // Keyed by errorMessageId, not productId, so the error goes to a different entry than
            // the success message.
            viewModel.mutableEvents.updateValue(
                errorMessageId,
                AddToCartResult.Failure(viewModel.repository.getDataErrorMessage()),
            )
        }
    }
}

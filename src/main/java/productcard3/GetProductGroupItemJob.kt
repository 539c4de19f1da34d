/*
 * Loads a product's info for a given group and stores it as that product's card. A null result
 * posts a data error under productId, while a thrown error posts the same message under failureKey
 * instead.
 */
package productcard3

import app.errorhandling.handleError
import product.card.AddToCartResult
import kotlin.coroutines.cancellation.CancellationException

class GetProductGroupItemJob(
    private val logErrors: Boolean,
    private val viewModel: ProductCardViewModel,
    private val productId: Int,
    private val groupId: Int,
    private val failureKey: Int
) {
    suspend fun execute() {
        runCatching {
            val item = viewModel.repository.getProductInfoWithoutSalePageGroup(
                productId,
                groupId
            )
            // Null is not treated as an exception, so its data error goes to productId rather than
            // failureKey.
            if (item != null) {
                viewModel.cards.updateValue(
                    productId,
                    item
                )
            } else {
                viewModel.events.updateValue(
                    productId,
                    AddToCartResult.Failure(
                        message = viewModel.repository.getDataErrorMessage()
                    )
                )
            }
        }.onFailure { error ->
            if (error is CancellationException) throw error
            // Cancellation was rethrown above, so only other failures reach logging and the event.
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

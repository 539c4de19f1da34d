/*
 * Runs one add-to-cart attempt for a product card. It marks the product Unavailable, asks the view
 * model whether the sale page can be added directly, picks a SKU and calls the repository. The
 * outcome is reported as events keyed by productId, unexpected errors go to errorKey, and
 * failureKey receives SoldOut however the job ends.
 */
package productcard3

import app.errorhandling.handleError
import app.helper.ShoppingCartCountHelper
import product.card.AddToCartResult
import app.productcard.Result
import resource.StringResources
import kotlin.coroutines.cancellation.CancellationException

class AddToShoppingCartJob(
    private val logErrors: Boolean,
    private val viewModel: ProductCardViewModel,
    private val productId: Int,
    private val errorKey: Int,
    private val failureKey: Int
) {
    suspend fun execute() {
        try {
            runCatching {
                viewModel.apply {
                    events.updateValue(
                        productId,
                        AddToCartResult.Unavailable
                    )
                    // A null means the view model has already posted a Failure or Proceed event;
                    // return@runCatching ends the block as a success, so no error event follows.
                    val salePageWrapper = prepareSalePageWrapperOrSendEvent(productId = productId)
                        ?: return@runCatching
                    // A SKU stored for the product wins; otherwise the first SKU of the sale page
                    // is used, and an empty list throws, which lands in onFailure.
                    val sku = repository
                        .dataSource
                        .getEntity(productId)
                        ?.skuId
                        ?: salePageWrapper
                            .skuPropertySetList
                            .first()
                            .SaleProductSKUId
                    val id = salePageWrapper.salePageId
                    val result = repository.addToCart(
                        salePageId = id,
                        skuId = sku
                    )
                    // Result.Empty counts as success; results other than Empty or Failed post
                    // nothing here, but the cart count refresh and the Cancelled event below still
                    // run.
                    when (result) {
                        is Result.Empty -> {
                            events.updateValue(
                                productId,
                                AddToCartResult.Failure(
                                    message = repository.context.getString(StringResources.add_cart_success)
                                )
                            )
                            repository.trackAddToCartWithoutSku(
                                productId,
                                salePageWrapper
                            )
                        }

                        is Result.Failed -> {
                            events.updateValue(
                                productId,
                                AddToCartResult.ErrorMessage(
                                    message = result.message
                                )
                            )
                        }

                        else -> Unit
                    }
                    ShoppingCartCountHelper
                        .refreshCartCount(null)
                    events.updateValue(
                        productId, AddToCartResult.Cancelled
                    )
                }
            }.onFailure { error ->
                if (error is CancellationException) throw error
                if (logErrors) {
                    error.handleError()
                }
                viewModel.events.updateValue(
                    errorKey,
                    AddToCartResult.Failure(
                        message = viewModel.repository.getDataErrorMessage()
                    )
                )
            }
        } finally {
            // Runs after success, failure and cancellation alike, so this is always the last event
            // the job posts.
            viewModel.events.updateValue(
                failureKey, AddToCartResult.SoldOut
            )
        }
    }
}

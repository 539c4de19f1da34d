/*
 * Models each outcome of an add-to-cart attempt as a closed set. Proceed carries the sale page,
 * order, mode and member collection data needed to continue, Failure and ErrorMessage carry a
 * message, and the remaining cases carry nothing.
 */
package product.card

import analytics.event.ShopHomeItem
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageWrapper

sealed class AddToCartResult {
    class Proceed(
        val salePageRegularOrder: SalePageRegularOrder?,
        val salePageWrapper: SalePageWrapper,
        val addShoppingCartMode: ShopHomeItem,
        val memberCollectionIds: List<String>
    ) : AddToCartResult()
    class Failure(val message: String) : AddToCartResult()
    object Unavailable : AddToCartResult()
    object Cancelled : AddToCartResult()
    object SoldOut : AddToCartResult()
    class ErrorMessage(val message: String) : AddToCartResult()
}

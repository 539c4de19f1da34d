/*
 * Gets the product quantity for one shopping cart id, returning the body unwrapped by
 * ResponseUtils.getBodyOrThrow.
 */
package app.api.continuation

import app.api.init.ResponseUtils
import com.torlanix.base.api.WebApiClient

class ShoppingCartQtyFetcher(private val cartId: Int) {
    suspend fun fetch(): ShoppingCartQtyData? = ResponseUtils.getBodyOrThrow(
        WebApiClient.webApiService.getShoppingCartProductQty(this.cartId)
    )
}

package soldout

import app.api.continuation.WebApiClient
import app.cart.daldenex.ShoppingCartPresenter
import com.torlanix.data.model.shoppingcart.v4.ModifyShoppingCartItemRequest
import com.torlanix.data.model.shoppingcart.v4.ModifyShoppingCartItemReturnCode
import com.torlanix.module.shoppingcart.ui.daldenex.ShoppingCartDaldeNexFragment
import app.api.init.getBodyOrThrow
import io.reactivex.Flowable
import io.reactivex.functions.Function
import kotlinx.coroutines.runBlocking
import org.reactivestreams.Publisher
import transformer.ApiResultTransformer

/**
 * Sends one sold-out line's removal (the product card's quantity call at quantity 0) off the main thread; once the
 * cart has taken the line off ("API5101"), the page's stored cart drops it too, so the page shows the cart without it.
 */
class RemoveSoldOutApi(private val fragment: ShoppingCartDaldeNexFragment) :
    Function<ModifyShoppingCartItemRequest, Publisher<ModifyShoppingCartItemReturnCode>> {

    override fun apply(request: ModifyShoppingCartItemRequest): Publisher<ModifyShoppingCartItemReturnCode> =
        ApiResultTransformer.transform(Flowable.fromCallable {
            runBlocking { getBodyOrThrow(WebApiClient.webApiService.modifyShoppingCartItemQty(request.shopId, request)) }
        }).doOnNext { result ->
            if (result.returnCode == "API5101") {
                (fragment.presenter as? ShoppingCartPresenter)?.dataManager?.removeItem(request.skuId.toLong())
            }
        }
}

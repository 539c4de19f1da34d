package soldout

import app.api.continuation.WebApiClient
import app.cart.daldenex.ShoppingCartPresenter
import com.torlanix.data.model.shoppingcart.v4.ModifyShoppingCartItemRequest
import com.torlanix.data.model.shoppingcart.v4.ModifyShoppingCartItemReturnCode
import com.torlanix.module.shoppingcart.ui.daldenex.ShoppingCartDaldeNexFragment
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
import org.reactivestreams.Publisher

/**
 * Sends one sold-out line's removal (the product card's quantity call at quantity 0) off the main thread; once the
 * cart has taken the line off ("API5101"), the page's stored cart drops it too, so the page shows the cart without it.
 */
class RemoveSoldOutApi(private val fragment: ShoppingCartDaldeNexFragment) :
    Function<ModifyShoppingCartItemRequest, Publisher<ModifyShoppingCartItemReturnCode>> {

    override fun apply(request: ModifyShoppingCartItemRequest): Publisher<ModifyShoppingCartItemReturnCode> =
        Flowable.fromCallable {
            val response = runBlocking { WebApiClient.webApiService.modifyShoppingCartItemQty(request.shopId, request) }
            response.body() ?: throw IllegalStateException("HTTP " + response.code())
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext { result ->
            if (result.returnCode == "API5101") {
                (fragment.presenter as? ShoppingCartPresenter)?.dataManager?.removeItem(request.skuId.toLong())
            }
        }
}

package app.evmevio

import android.content.Context
import app.api.continuation.GetSellingQtyListNewContinuation
import app.api.continuation.WebApiClient
import app.api.init.ResponseUtils
import app.errorhandling.DisposableBag
import app.errorhandling.ErrorHandler
import app.resource.StringResources
import app.settings.AppConfig
import cart.BasketEventListener
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateSalePage
import com.torlanix.data.model.shoppingcart.v4.ModifyShoppingCartItemRequest
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import transformer.ApiResultTransformer

/**
 * Owns the disposables for basket requests tied to this context.
 * The promotion basket's calls (EvmeVioLayout's mBasketApiClient); each answer comes back on the main thread.
 */
class EvmeVioContext(val context: Context) {
    val disposables = DisposableBag()

    /** The SKU's selling limit (the web API's SKU selling quantities) for [callback], through SellingQtySubscriber. */
    fun getSellingQtyNew(skuId: Int, callback: SellingQtyCallback) {
        disposables.addDisposable(
            ApiResultTransformer.transform(Flowable.fromCallable<Any> {
                ArrayList(runBlocking { GetSellingQtyListNewContinuation(listOf(skuId)) })
            }).subscribeWith(SellingQtySubscriber(callback))
        )
    }

    /** The promotion engine's calculation of the basket ([requestJson]: its PromotionEngineCalculateRequest) for [callback]. */
    fun getPromotionEngineData(requestJson: String, callback: EvmeVioCallback) {
        val body = requestJson.toRequestBody("application/json; charset=utf-8".toMediaType())
        disposables.addDisposable(
            ApiResultTransformer.transform(TorlaNixApiClient.client.api.getPromotionEngineData(body).map<Any> { it })
                .subscribeWith(BasketCalculateSubscriber(callback))
        )
    }

    /**
     * Takes off the member's cart the lines of [original] (the cart lines the basket started with) that are no
     * longer in [basket] (SalePageSkuMatcher: the same sale page and SKU).
     */
    fun removeItemsNotInBasket(original: List<PromotionEngineCalculateSalePage>, basket: List<PromotionEngineCalculateSalePage>) {
        val removed = original.filter { line -> basket.none(SalePageSkuMatcher(line.salePageId, line.saleProductSKUId)) }
        if (removed.isEmpty()) return
        disposables.addDisposable(
            ApiResultTransformer.transform(Flowable.fromIterable(removed).concatMap { line ->
                Flowable.fromCallable<Any> { setQty(line, 0).returnCode.orEmpty() }
            }).subscribeWith(ReturnCodeSubscriber())
        )
    }

    /** Sets the member's cart line of [line] (its sale page and SKU) to [qty] (0 takes it off); the cart's answer. */
    private fun setQty(line: PromotionEngineCalculateSalePage, qty: Int) = runBlocking {
        val shopId = AppConfig.getShopId()
        ResponseUtils.getBodyOrThrow(
            WebApiClient.webApiService.modifyShoppingCartItemQty(
                shopId, ModifyShoppingCartItemRequest(shopId, line.salePageId.toInt(), line.saleProductSKUId.toInt(), qty)
            )
        )
    }

    /**
     * Puts the basket's lines in the member's cart one after the other, so that the cart holds the basket's
     * quantities: a line of [original] (the cart lines the basket started with) is set to its basket quantity,
     * another is added (SalePageToBasketItem); then tells [listener] the cart's messages for lines it did not
     * take as asked ("" when all went in).
     */
    fun addToCart(items: List<PromotionEngineCalculateSalePage>, original: List<PromotionEngineCalculateSalePage>, listener: BasketEventListener) {
        val toBasketItem = SalePageToBasketItem(listener, this)
        disposables.addDisposable(
            Flowable.fromIterable(items)
                .concatMap { line ->
                    if (original.none(SalePageSkuMatcher(line.salePageId, line.saleProductSKUId))) {
                        toBasketItem(line) as Flowable<ReturnCode>
                    } else {
                        Flowable.fromCallable {
                            val answer = setQty(line, line.qty)
                            ReturnCode().apply { ReturnCode = answer.returnCode; Message = answer.message }
                        }
                    }
                }
                .filter { it.ReturnCode != ADDED && !it.Message.isNullOrEmpty() }
                .map { it.Message }
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ messages -> listener.onMessage(messages.joinToString("\n")) }, { e ->
                    ErrorHandler.handleError(e)
                    listener.onMessage(context.getString(StringResources.salepage_error_message))
                })
        )
    }

    private companion object {
        /** The add-to-cart answer for a line the cart took as asked. */
        const val ADDED = "API5101"
    }
}

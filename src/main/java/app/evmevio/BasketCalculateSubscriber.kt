/*
 * Forwards a basket promotion calculation to an EvmeVioCallback: an error becomes onFailure, and
 * each emitted item is cast to PromotionEngineCalculateReturnCode and passed to onResult.
 */
package app.evmevio

import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateReturnCode
import app.errorhandling.LoggingDisposableSubscriber

class BasketCalculateSubscriber(basketCalculateCallback: EvmeVioCallback) : LoggingDisposableSubscriber<Any>() {
    val callback: EvmeVioCallback = basketCalculateCallback

    override fun onError(e: Throwable?) {
        callback.onFailure()
    }

    override fun onNext(o: Any?) {
        val calculateBasketItem = o as PromotionEngineCalculateReturnCode
        return callback.onResult(calculateBasketItem)
    }
}

package app.evmevio

import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateReturnCode

/**
 * Receives the outcome of a basket promotion calculation (BasketCalculateSubscriber hands on the answer).
 */
interface EvmeVioCallback {
    fun onFailure()
    fun onResult(result: PromotionEngineCalculateReturnCode)
}

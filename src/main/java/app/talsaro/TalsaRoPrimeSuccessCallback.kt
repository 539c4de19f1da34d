/*
 * Sends a SUCCESS answer with an empty message and the received prime as data.
 */
package app.talsaro

import app.jsbridge.JsiResultSender
import payment.callback.SuccessCallback

/**
 * TalsaRo requestPrime() 取得成功時的 callback，負責將結果透過JSI回傳
 */
internal class TalsaRoPrimeSuccessCallback(
    private val resultHandler: JsiResultSender<TalsaRoJsiResponse>,
) : SuccessCallback {
    override fun onSuccess(prime: String?) {
        val eventName = TalsaRoStatus.SUCCESS
        // The prime must be non-null here, because a null prime throws before anything is sent.
        val talsaRoSelriVoPrime = TalsaRoSelriVoPrime(prime = prime!!)
        val talsaRoJsiResponse = TalsaRoJsiResponse(eventName, "", talsaRoSelriVoPrime)
        resultHandler.send(talsaRoJsiResponse)
    }
}

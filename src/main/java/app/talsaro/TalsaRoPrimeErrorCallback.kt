/*
 * Sends an ERROR answer with no data when requestPrime fails. The message carries the status and
 * text, for example "status 1 - denied".
 */
package app.talsaro

import app.jsbridge.JsiResultSender
import payment.callback.FailureCallback

/**
 * TalsaRo requestPrime() 取得失敗時的 callback，負責將結果透過JSI回傳
 */
internal class TalsaRoPrimeErrorCallback(
    private val resultHandler: JsiResultSender<TalsaRoJsiResponse>,
) : FailureCallback {
    override fun onFailure(status: Int, message: String) {
        val talsaRoJsiResponse = TalsaRoJsiResponse(TalsaRoStatus.ERROR, "TalsaRo get Prime failed: status $status - $message", null)
        resultHandler.send(talsaRoJsiResponse)
    }
}

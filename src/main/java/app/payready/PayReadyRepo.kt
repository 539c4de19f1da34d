/*
 * Sends the pay process JSON through ApiClient's sendTradeOrder call and returns its response
 * body, with payProcessDataJson holding that JSON between calls.
 */
package app.payready

import api.ApiClient
import com.torlanix.data.model.shoppingcart.SendTradeOrderResult

class PayReadyRepo {

    var payProcessDataJson: String = ""

    suspend fun sendTradeOrder2(payProcessDataJson: String): SendTradeOrderResult {
        val response = ApiClient.api().sendTradeOrder(payProcessDataJson).body()
        // A missing body becomes a result of three empty strings instead of an error.
        return response ?: SendTradeOrderResult("", "", "")
    }
}

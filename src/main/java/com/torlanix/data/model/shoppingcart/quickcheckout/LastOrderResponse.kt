package com.torlanix.data.model.shoppingcart.quickcheckout

import com.google.gson.annotations.SerializedName

/**
 * The signed-in member's last order of one service type (the cart button's quick-checkout check,
 * app.garvinor.FetchHasLastOrderFlow): [data] is null when the member has placed none.
 */
data class LastOrderResponse(
    @SerializedName("ReturnCode") val returnCode: String?,
    @SerializedName("Data") val data: Data?,
) {
    data class Data(@SerializedName("TradesOrderGroupCode") val tradesOrderGroupCode: String?)
}

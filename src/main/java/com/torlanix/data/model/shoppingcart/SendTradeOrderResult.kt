package com.torlanix.data.model.shoppingcart

import com.google.gson.annotations.SerializedName

/** The answer to a pay page's trade order: its return code ("API0001" = sent), the server's data (the order's key otherwise) and message. */
data class SendTradeOrderResult(
    @SerializedName("ReturnCode") val returnCode: String,
    @SerializedName("Data") val data: String?,
    @SerializedName("Message") val message: String,
)

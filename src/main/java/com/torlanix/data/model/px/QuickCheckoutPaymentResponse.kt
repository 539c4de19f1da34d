package com.torlanix.data.model.px

import com.google.gson.annotations.SerializedName

/** The answer to the quick checkout's payment-URL request: its return code and message, and the pay app's URL. */
data class QuickCheckoutPaymentResponse(
    @SerializedName("ReturnCode") val returnCode: String? = null,
    @SerializedName("Message") val message: String? = null,
    @SerializedName("Data") val data: Data? = null,
) {
    data class Data(@SerializedName("AppPaymentUrl") val appPaymentUrl: String? = null)
}

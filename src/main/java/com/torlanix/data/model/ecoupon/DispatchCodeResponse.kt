package com.torlanix.data.model.ecoupon

import com.google.gson.annotations.SerializedName

/**
 * The answer to dispatching a code keyed into the cart's coupon picker: the return code, the
 * server's message (empty when the code was handed out) and what the code was.
 */
data class DispatchCodeResponse(
    @SerializedName("ReturnCode") val returnCode: String? = null,
    @SerializedName("Message") val message: String? = null,
    @SerializedName("Data") val dispatchResult: DispatchResult? = null,
) {
    /** The dispatched code's kind. */
    data class DispatchResult(
        @SerializedName("PromoCodeType") val promoCodeType: DispatchCodeType? = null,
    )
}

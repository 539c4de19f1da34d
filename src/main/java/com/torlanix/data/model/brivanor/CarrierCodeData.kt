package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

/**
 * The member's e-invoice carrier code kept by the shop (getCarrierCode, insertOrUpdateCarrierCode): "API0001" with the
 * code in data (null when the member has none), "API0002" when a code to save is not a mobile bar code carrier
 * ("/" and 7 of 0-9, A-Z, ".", "+", "-"), with the reason in message.
 */
data class CarrierCodeData(
    @SerializedName("ReturnCode") val returnCode: String? = null,
    @SerializedName("Message") val message: String? = null,
    @SerializedName("Data") val data: String? = null,
)

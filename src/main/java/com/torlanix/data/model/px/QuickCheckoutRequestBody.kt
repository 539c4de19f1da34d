package com.torlanix.data.model.px

import com.google.gson.annotations.SerializedName

/**
 * The quick-checkout payment request: the order data (JSON) of the quick checkout.
 */
data class QuickCheckoutRequestBody(
    @SerializedName("Data") val data: String,
)

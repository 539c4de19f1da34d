package com.torlanix.data.model.salepage

import com.google.gson.annotations.SerializedName

/**
 * The SKU ids (comma-separated) whose selling quantities are asked.
 */
data class SkuPostRawData(
    @SerializedName("SkuIds") val skuIds: String,
)

package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

/**
 * Moves the points of one membership card to another (before the first is unbound).
 */
data class TransferPointRequestBody(
    @SerializedName("AppVersion") val appVersion: Int,
    @SerializedName("CardCodeTransferFrom") val cardCodeTransferFrom: String,
    @SerializedName("CardCodeTransferTo") val cardCodeTransferTo: String,
)

/*
 * Gson fills three nested nullable data classes from the JSON keys in their @SerializedName tags,
 * so the prompt's text is reached through response, then data, then prompt.
 */
package com.torlanix.data.model.promotion

import com.google.gson.annotations.SerializedName

/**
 * Extra information for a promotion (getPromotionAdditionalInfo): the region prompt.
 */
data class PromotionAdditionalInfoResponse(
    @SerializedName("ReturnCode") val returnCode: String?,
    @SerializedName("Data") val data: PromotionAdditionalInfo?,
    @SerializedName("Message") val message: String?,
)

data class PromotionAdditionalInfo(@SerializedName("Prompt") val prompt: PromotionPrompt?)

/**
 * Null when the JSON has no Message key.
 */
data class PromotionPrompt(@SerializedName("Message") val message: String?)

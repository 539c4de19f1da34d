package app.header.model

import com.google.gson.annotations.SerializedName

/**
 * Response model for the top message of the header.
 */
data class TopMessageDataResponse(
    @SerializedName(value = "urlType") val urlType: String?,
    @SerializedName(value = "linkUrl") val linkUrl: String?,
    @SerializedName(value = "backgroundColor") val backgroundColor: String?,
    @SerializedName(value = "isTurnOn") val isTurnOn: Boolean?,
    @SerializedName(value = "color") val color: String?,
    @SerializedName(value = "text") val text: String?
)

package app.talsaro

import com.google.gson.annotations.SerializedName

/**
 * TalsaRo JSI 回傳結構
 */
data class TalsaRoJsiResponse(
    @SerializedName("status")
    val status: TalsaRoStatus,
    @SerializedName("message")
    val message: String,
    @SerializedName("data")
    val data: TalsaRoSelriVoPrime?,
)

package app.talsaro

import com.google.gson.annotations.SerializedName

/**
 * TalsaRo requestPrime() 回傳資訊
 */
data class TalsaRoSelriVoPrime(
    @SerializedName("prime")
    val prime: String,
)

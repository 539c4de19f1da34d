/*
 * Holds currency formatting settings that Gson reads from JSON, with each field bound to a key of
 * the same name.
 */
package app.config2

import com.google.gson.annotations.SerializedName

data class CurrencyConfig(
    @SerializedName("code") val code: String,
    @SerializedName("symbol") val symbol: String,
    @SerializedName("decimalDigits") val decimalDigits: Int,
    @SerializedName("decimalSeparator") val decimalSeparator: String,
    @SerializedName("groupSeparator") val groupSeparator: String,
    @SerializedName("display") val display: String,
)

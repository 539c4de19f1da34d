/*
 * Holds the main and secondary theme colors as strings, read from JSON.
 */
package app.config2

import com.google.gson.annotations.SerializedName

data class ThemeColorInfo(
    @SerializedName("mainThemeColor")
    val mainThemeColor: String,
    @SerializedName("subThemeColor")
    val subThemeColor: String
)

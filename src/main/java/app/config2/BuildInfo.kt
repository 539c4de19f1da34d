/*
 * Holds build settings read from JSON: environment, screenshot mode, locale and shop id.
 */
package app.config2

import com.google.gson.annotations.SerializedName

data class BuildInfo(
    @SerializedName("env")
    val env: String,
    @SerializedName("isScreenshot")
    val isScreenshot: Boolean,
    @SerializedName("locale")
    val locale: String,
    @SerializedName("shopId")
    val shopId: Int
)

/*
 * Holds a theme response: a success flag, an error message, colors, global style and a timestamp.
 */
package app.config2

import com.google.gson.annotations.SerializedName

data class CmsThemeData(
    @SerializedName("errorMessage")
    val errorMessage: String,
    @SerializedName("result")
    val result: Boolean,
    @SerializedName("themeColorInfo")
    val themeColorInfo: ThemeColorInfo,
    @SerializedName("globalStyleData")
    val globalStyleData: GlobalStyleData,
    @SerializedName("timeStamp")
    val timeStamp: Long
)

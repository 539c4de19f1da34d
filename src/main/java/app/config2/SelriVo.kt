/*
 * Holds an optional numeric AppId and optional AppKey read from JSON.
 */
package app.config2

import com.google.gson.annotations.SerializedName

data class SelriVo(
    @SerializedName("AppId")
    val appId: Int?,
    @SerializedName("AppKey")
    val appKey: String?
)

/*
 * Holds identifiers that Gson reads from JSON keys starting with a capital letter. SerializedName
 * maps those keys onto camel-case properties.
 */
package app.config2

import com.google.gson.annotations.SerializedName

data class FDLInfo(
    @SerializedName("AppleId") val appleId: String,
    @SerializedName("DynamicLinkDomain") val dynamicLinkDomain: String,
    @SerializedName("ShopId") val shopId: Int,
    @SerializedName("TeamId") val teamId: String,
    @SerializedName("WebKey") val webKey: String,
)

/**
 * Both spellings name the same type.
 */
typealias FdlInfo = FDLInfo

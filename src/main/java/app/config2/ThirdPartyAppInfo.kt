/*
 * Describes another app this one can open: its display name, package and component, minimum
 * supported version, and URL scheme, all read from JSON.
 */
package app.config2

import com.google.gson.annotations.SerializedName

data class ThirdPartyAppInfo(
    @SerializedName("appName")
    val appName: String,
    @SerializedName("componentName")
    val componentName: String,
    @SerializedName("displayName")
    val displayName: String,
    @SerializedName("minSupportVersion")
    val minSupportVersion: Int,
    @SerializedName("packageName")
    val packageName: String,
    @SerializedName("urlScheme")
    val urlScheme: String,
)

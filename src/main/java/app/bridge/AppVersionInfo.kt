/*
 * Gson-serialized payload giving the app's locale-derived version, Android SDK level and browser
 * user agent.
 */
package app.bridge

import com.google.gson.annotations.SerializedName

data class AppVersionInfo(
    @SerializedName("appVer") val appVer: String,
    @SerializedName("osVer") val osVer: String,
    @SerializedName("browserUserAgent") val browserUserAgent: String
)

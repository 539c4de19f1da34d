/*
 * Carries language, app, environment, user and device context for Gson serialization, and can
 * render part of it as a slash-separated user agent string.
 */
package app.analytics.agatha

import com.google.gson.annotations.SerializedName

data class AgathaMetaData(
    @SerializedName("lang")
    val lang: String,
    @SerializedName("appVersionSha")
    val appVersionSha: String,
    @SerializedName("appVersion")
    val appVersion: String,
    @SerializedName("shopId")
    val shopId: String,
    @SerializedName("market")
    val market: String,
    @SerializedName("env")
    val env: String,
    @SerializedName("guid")
    val guid: String?,
    @SerializedName("userId")
    val userId: String?,
    @SerializedName("osVersion")
    val osVersion: String,
    @SerializedName("deviceName")
    val deviceName: String,
    @SerializedName("platform")
    val platform: String = "Android"
) {
    /**
     * shopId, market, deviceName and platform are left out, and a null guid or userId becomes "-",
     * giving for example lang/sha/version/env/-/-/osVersion.
     */
    fun buildUserAgent() = "$lang/$appVersionSha/$appVersion" +
            "/$env" +
            "/${guid ?: "-"}" +
            "/${userId ?: "-"}" +
            "/$osVersion"
}

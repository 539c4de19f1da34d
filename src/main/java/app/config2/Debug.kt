/*
 * Carries boolean debug switches that Gson reads from JSON. Each field is bound by SerializedName
 * to a key spelled exactly like the property.
 */
package app.config2

import com.google.gson.annotations.SerializedName

data class Debug(
    @SerializedName("enableCrashLytices") val enableCrashLytices: Boolean,
    @SerializedName("enableLog") val enableLog: Boolean,
    @SerializedName("isDataLoggable") val isDataLoggable: Boolean,
    @SerializedName("isGodMode") val isGodMode: Boolean,
    @SerializedName("overWriteHostVerify") val overWriteHostVerify: Boolean,
    @SerializedName("isScreenshot") val isScreenshot: Boolean,
)

/*
 * Gson-serialized reply saying whether a requested app is installed.
 */
package app.bridge

import com.google.gson.annotations.SerializedName

data class ThirdPartyAppStatus(
    @SerializedName("isInstalled") val isInstalled: Boolean
)

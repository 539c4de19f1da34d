/*
 * Gson-mapped on/off flag, isTurnOn, that controls whether entry text is enabled.
 */
package app.quickentry

import com.google.gson.annotations.SerializedName

data class IsEnableText(
    @SerializedName("isTurnOn")
    val isTurnOn: Boolean? = null
)

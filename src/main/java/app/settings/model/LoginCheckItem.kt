/*
 * Gson maps one JSON object into a required path and logout return code.
 */
package app.settings.model

import com.google.gson.annotations.SerializedName

data class LoginCheckItem(
  @SerializedName("path") val path: String,
  @SerializedName("logoutReturnCode") val logoutReturnCode: String)

package com.torlanix.data.model.login

import com.google.gson.annotations.SerializedName

/**
 * The login API's answer on a third-party member's register status (API3241: the member's
 * [LoginThirdPartyData]; API3242, API3243, API3249: a [message] to show).
 */
data class LoginThirdPartyReturnCode(
    @SerializedName("ReturnCode") val returnCode: String?,
    @SerializedName("Message") val message: String?,
    @SerializedName("Data") val data: LoginThirdPartyData?,
)

/** Whether the third-party member has just been registered, and the token to log in with. */
data class LoginThirdPartyData(
    @SerializedName("IsThirdPartyNewRegistered") val isThirdPartyNewRegistered: Boolean,
    @SerializedName("Token") val token: String?,
)

package com.torlanix.data.model.login

import com.google.gson.annotations.SerializedName

/** The login API's answer to getLineOAChannelInfo: the shop's LINE official account login channel. */
data class LoginLineInfo(
    @SerializedName("ReturnCode") val returnCode: String?,
    @SerializedName("Message") val message: String?,
    @SerializedName("Data") val data: LoginLineChannel?,
)

/** The LINE channel the shop's LINE login uses. */
data class LoginLineChannel(
    @SerializedName("LoginChannelId") val loginChannelId: String?,
)

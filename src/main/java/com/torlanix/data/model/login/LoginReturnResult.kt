package com.torlanix.data.model.login

import com.google.gson.annotations.SerializedName

/** A login API result with only a return code and a message (LINE login, register status, LINE register). */
data class LoginReturnResult(
    @SerializedName("ReturnCode") val returnCode: String?,
    @SerializedName("Message") val message: String?,
)

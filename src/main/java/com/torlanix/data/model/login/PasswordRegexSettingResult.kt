package com.torlanix.data.model.login

import com.google.gson.annotations.SerializedName

/** The login API's answer to getPasswordRegexSetting: "API0001" and the shop's password rule. */
data class PasswordRegexSettingResult(
    @SerializedName("ReturnCode") val returnCode: String?,
    @SerializedName("Message") val message: String?,
    @SerializedName("Data") val data: PasswordRegexSetting,
)

/** The password rule: its length bounds and the rule's description, one line each. */
data class PasswordRegexSetting(
    @SerializedName("MinNumber") val minNumber: Int,
    @SerializedName("MaxNumber") val maxNumber: Int,
    @SerializedName("Description") val description: List<String>,
)

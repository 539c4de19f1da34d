package com.torlanix.data.model.login

import com.google.gson.annotations.SerializedName

/**
 * The login API's answer to checkPhoneNumber: "API3701" when the number is already a member's,
 * "API3702" when it can't be used (the message says why), other codes with an error message.
 */
data class CheckPhoneNumberResponse(
    @SerializedName("ReturnCode") val returnCode: String?,
    @SerializedName("Message") val message: String?,
)

package com.torlanix.data.model.px

import com.google.gson.annotations.SerializedName

/** The answer to removing one of the member's saved addresses (removeMemberLocation). */
data class RemoveMemberLocation(
    @SerializedName("ReturnCode") val returnCode: String?,
    @SerializedName("Message") val message: String?,
)

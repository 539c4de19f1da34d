package com.torlanix.data.model.login

import com.google.gson.annotations.SerializedName

/**
 * The signed-in member's hashed contact (getVIPMemberHashInfo), which the app hands Emarsys as the
 * contact after a login instead of the plain phone number: "API0001" with data, other codes with an
 * error message.
 */
data class GetVIPMemberHashInfoResponse(
    @SerializedName("ReturnCode") val returnCode: String?,
    @SerializedName("Message") val message: String?,
    @SerializedName("Data") val data: Data?,
) {
    /** The member's phone number hashed with SHA-256 (lower-case hex); null when the member has none. */
    data class Data(
        @SerializedName("PhoneHashed") val phoneHashed: String?,
    )
}

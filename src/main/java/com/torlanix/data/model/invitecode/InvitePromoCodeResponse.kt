package com.torlanix.data.model.invitecode

import com.google.gson.annotations.SerializedName
import invitecode.InviteCodeDetailData

/**
 * The member's invite code answer (getInvitePromoCode): return code, message and the member's code
 * with the invite campaign it belongs to.
 */
data class InvitePromoCodeResponse(
    @SerializedName("ReturnCode") val returnCode: String?,
    @SerializedName("Message") val message: String?,
    @SerializedName("Data") val data: InviteCodeDetailData?,
)

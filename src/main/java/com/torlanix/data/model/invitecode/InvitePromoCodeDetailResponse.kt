/*
 * Gson maps the invite campaign detail answer onto these data classes: the response wraps the
 * detail under Data, and the detail nests the campaign. Every field is nullable, so a key the
 * server leaves out is read as null.
 */
package com.torlanix.data.model.invitecode

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.gson.TorlanixDate

/**
 * The invite campaign's detail (getInvitePromoCodeDetail).
 */
data class InvitePromoCodeDetailResponse(
    @SerializedName("ReturnCode") val returnCode: String?,
    @SerializedName("Data") val invitePromoCodeDetail: InvitePromoCodeDetail?,
    @SerializedName("Message") val message: String?,
)

/**
 * The campaign's name, its start and end as TorlanixDate values, a description, its rules as a
 * list of strings, and the inviter's side in campaign.
 */
data class InvitePromoCodeDetail(
    @SerializedName("Name") val name: String?,
    @SerializedName("StartTime") val startTime: TorlanixDate?,
    @SerializedName("EndTime") val endTime: TorlanixDate?,
    @SerializedName("Description") val description: String?,
    @SerializedName("Rules") val rules: List<String>?,
    @SerializedName("Campaign") val campaign: InviteCampaign?,
)

/** The inviter's side of the campaign: its rules. */
data class InviteCampaign(
    @SerializedName("Description") val description: List<String>?,
)

package com.torlanix.data.model.fennoza

import com.google.gson.annotations.SerializedName

/**
 * The signed-in member's CRM info (WebApiServiceKt.getMemberInfo), as the reward-point pickup page
 * shows it: ReturnCode ("API0001" on success) and the member's code and cell phone in Data.
 */
class FennoZaMemberInfoRoot(
    @SerializedName("ReturnCode") val returnCode: String?,
    @SerializedName("Message") val message: String?,
    @SerializedName("Data") val crmMemberInfo: CrmMemberInfo,
) {
    class CrmMemberInfo(
        @SerializedName("MemberCode") val memberCode: String?,
        @SerializedName("MemberCellPhone") val memberCellPhone: String?,
    )
}
